package splitcommon;

/**
 * The step an install session has reached; it is sent with the start request.
 */
public final class SessionState {
    private int step;

    public final void setStep(int step) {
        this.step = step;
    }

    public final int getStep() {
        return this.step;
    }
}
