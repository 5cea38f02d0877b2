/*
 * Callback interface taking a Sub and a data string, registered through SubEventHandler.onRead.
 */
package centrifuge;

// interface

public interface ReadHandler {
	public void onRead(Sub sub, String data);
}
