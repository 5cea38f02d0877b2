// Stand-in for gomobile's runtime class go.Seq, written for this project from the callers in the
// generated bindings of package centrifuge. There is no Go heap behind it: the bindings' native
// methods are served by Robolectric shadows (stubs/hosts/shadows), which keep each proxy's state
// on the Java side, so there are no Go references to pin or release here.
package go;

public final class Seq {
	/** Implemented by every Java proxy of a Go value or handler. */
	public interface Proxy {
		int incRefnum();
	}

	private Seq() {}

	/** Forces this class to initialize; the bindings call it before their own setup. */
	public static void touch() {}

	/** Called when a proxy is made for refnum; nothing to record without a Go side. */
	public static void trackGoRef(int refnum, Proxy obj) {}

	/** Called when a proxy's refnum is handed out again; nothing to count without a Go side. */
	public static void incGoRef(int refnum, Proxy obj) {}
}
