/*
 * Base for lambdas that fix their parameter count when constructed. FunctionTypeCasts reads that
 * count through getArity before it tries the FunctionN interfaces.
 */
package reflect.refs;

import java.io.Serializable;

public abstract class LambdaBase<R> implements ArityFunction<R>, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // Kotlin's lambda rendering produces the text, and the next line checks that it is
        // non-null.
        String text = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        util.Checks.checkNotNullExpressionValue(text, "renderLambdaToString(this)");
        return text;
    }
}
