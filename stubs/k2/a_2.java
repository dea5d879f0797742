// Stand-in for a library marker interface that the app reaches under the shrunk name k2.a_2: a
// collection that is read-only unless it also carries k2.b_2.
package k2;

public interface a_2 {
}
