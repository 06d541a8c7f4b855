/*
 * Receives state updates for an install session, and then completion or an error.
 */
package splitinstall;

public interface SessionStateListener {
  void onStateUpdate(int state);

  void onCompleted();

  void onError();
}
