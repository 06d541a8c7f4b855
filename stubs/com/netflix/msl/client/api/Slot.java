// Stand-in for the message-security client's key slot: a slot belongs to one owner.
package com.netflix.msl.client.api;

public final class Slot {
    public enum Owner { CLIENT, SERVER }

    private final Owner owner;

    public Slot(Owner owner) {
        this.owner = owner;
    }

    public Owner owner() {
        return owner;
    }
}
