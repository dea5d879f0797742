// Stand-in for the library's base class of compiled lambdas, reached under the name
// lambdas.LambdaBase. The app's lambdas pass their arity, which nothing here needs to keep.
package lambdas;

public abstract class LambdaBase {

    public LambdaBase(int arity) {
    }
}
