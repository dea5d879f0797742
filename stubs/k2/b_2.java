// Stand-in for a library marker interface that the app reaches under the shrunk name k2.b_2: a
// collection that may be changed.
package k2;

public interface b_2 {
}
