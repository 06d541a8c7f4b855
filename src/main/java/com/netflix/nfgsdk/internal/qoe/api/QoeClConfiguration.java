/*
 * Immutable value holding six sampling percentages, one each for battery, CPU, FPS, memory,
 * navigation level and network tracking. Each instance is built once with all six values and
 * compared by value. equals, hashCode and toString each cover all six fields in declaration order.
 */
package com.netflix.nfgsdk.internal.qoe.api;

import org.jetbrains.annotations.NotNull;

public final class QoeClConfiguration {
    private final int batteryTrackingSamplePercentage;
    private final int cpuTrackingSamplePercentage;
    private final int fpsPerfTrackingSamplePercentage;
    private final int memoryTrackingSamplePercentage;
    private final int navigationLevelTrackingSamplePercentage;
    private final int networkPerfTrackingSamplePercentage;

    /**
     * Values are stored as given with no range check, so nothing here keeps them within 0 to 100.
     */
    public QoeClConfiguration(int batteryTrackingSamplePercentage, int cpuTrackingSamplePercentage, int fpsPerfTrackingSamplePercentage, int memoryTrackingSamplePercentage, int navigationLevelTrackingSamplePercentage, int networkPerfTrackingSamplePercentage) {
        this.batteryTrackingSamplePercentage = batteryTrackingSamplePercentage;
        this.cpuTrackingSamplePercentage = cpuTrackingSamplePercentage;
        this.fpsPerfTrackingSamplePercentage = fpsPerfTrackingSamplePercentage;
        this.memoryTrackingSamplePercentage = memoryTrackingSamplePercentage;
        this.navigationLevelTrackingSamplePercentage = navigationLevelTrackingSamplePercentage;
        this.networkPerfTrackingSamplePercentage = networkPerfTrackingSamplePercentage;
    }

    /**
     * All six fields are final, so these getters return the same values for the instance's whole
     * life.
     */
    public final int getBatteryTrackingSamplePercentage() {
        return this.batteryTrackingSamplePercentage;
    }

    public final int getCpuTrackingSamplePercentage() {
        return this.cpuTrackingSamplePercentage;
    }

    public final int getFpsPerfTrackingSamplePercentage() {
        return this.fpsPerfTrackingSamplePercentage;
    }

    public final int getMemoryTrackingSamplePercentage() {
        return this.memoryTrackingSamplePercentage;
    }

    public final int getNavigationLevelTrackingSamplePercentage() {
        return this.navigationLevelTrackingSamplePercentage;
    }

    public final int getNetworkPerfTrackingSamplePercentage() {
        return this.networkPerfTrackingSamplePercentage;
    }

    @NotNull
    public String toString() {
        // Lists each field as name=value in declaration order, for example
        // QoeClConfiguration(batteryTrackingSamplePercentage=10, cpuTrackingSamplePercentage=5,
        // ...).
        return "QoeClConfiguration(batteryTrackingSamplePercentage=" + this.batteryTrackingSamplePercentage + ", cpuTrackingSamplePercentage=" + this.cpuTrackingSamplePercentage + ", fpsPerfTrackingSamplePercentage=" + this.fpsPerfTrackingSamplePercentage + ", memoryTrackingSamplePercentage=" + this.memoryTrackingSamplePercentage + ", navigationLevelTrackingSamplePercentage=" + this.navigationLevelTrackingSamplePercentage + ", networkPerfTrackingSamplePercentage=" + this.networkPerfTrackingSamplePercentage + ')';
    }

    public int hashCode() {
        // Folds the six ints in declaration order as h = h*31 + next, with int arithmetic wrapping
        // on overflow. Integer.hashCode(x) is x itself, so (1,0,0,0,0,0) hashes to 31^5 = 28629151
        // and (0,0,0,0,0,1) hashes to 1, which shows that field order matters.
        return (((((((((Integer.hashCode(this.batteryTrackingSamplePercentage) * 31) + Integer.hashCode(this.cpuTrackingSamplePercentage)) * 31) + Integer.hashCode(this.fpsPerfTrackingSamplePercentage)) * 31) + Integer.hashCode(this.memoryTrackingSamplePercentage)) * 31) + Integer.hashCode(this.navigationLevelTrackingSamplePercentage)) * 31) + Integer.hashCode(this.networkPerfTrackingSamplePercentage);
    }

    /**
     * Compares field by field and stops at the first mismatch, so two instances with the same six
     * values are equal. This matches hashCode, which uses the same fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof QoeClConfiguration)) {
            return false;
        }
        QoeClConfiguration qoeClConfiguration = (QoeClConfiguration) other;
        if (this.batteryTrackingSamplePercentage != qoeClConfiguration.batteryTrackingSamplePercentage) {
            return false;
        }
        if (this.cpuTrackingSamplePercentage != qoeClConfiguration.cpuTrackingSamplePercentage) {
            return false;
        }
        if (this.fpsPerfTrackingSamplePercentage != qoeClConfiguration.fpsPerfTrackingSamplePercentage) {
            return false;
        }
        if (this.memoryTrackingSamplePercentage != qoeClConfiguration.memoryTrackingSamplePercentage) {
            return false;
        }
        if (this.navigationLevelTrackingSamplePercentage != qoeClConfiguration.navigationLevelTrackingSamplePercentage) {
            return false;
        }
        if (this.networkPerfTrackingSamplePercentage != qoeClConfiguration.networkPerfTrackingSamplePercentage) {
            return false;
        }
        return true;
    }
}
