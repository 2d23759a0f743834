package reflect.refs;

/**
 * An interface with runtime type information about the number of its parameters.
 */
public interface ArityFunction<R> extends kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Returns the number of parameters the function takes.
     */
    int getArity();
}
