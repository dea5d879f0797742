// Stand-in for the library's two-argument function type, reached under the name
// functions.BinaryCallback.
package functions;

public interface BinaryCallback {
    Object invoke(Object first, Object second);
}
