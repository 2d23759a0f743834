/*
 * Checked cast to a Kotlin function that takes two parameters. The argument comes back unchanged
 * as an Object, so callers still cast it themselves.
 */
package reflect.refs;


public final class FunctionTypeCasts {

    /**
     * Works out the arity. An ArityFunction reports its own count, and that count wins over any
     * FunctionN interface the object also implements. Otherwise the first matching Function0 to
     * Function22 gives 0 to 22, and anything else gives -1. For example, a LambdaBase built with
     * arity 2 passes. A plain Function1 yields 1 and throws. A non-Function object throws without
     * any arity check.
     */
    public static Object castToFunction2(Object arg) {

        // Null passes; anything else must be a function taking exactly two parameters
        if (arg != null && (
                !(arg instanceof kotlin.Function) ||
                        (arg instanceof ArityFunction ? ((ArityFunction<?>) arg).getArity()
                                : arg instanceof kotlin.jvm.functions.Function0 ? 0
                                : arg instanceof kotlin.jvm.functions.Function1 ? 1
                                : arg instanceof kotlin.jvm.functions.Function2 ? 2
                                : arg instanceof kotlin.jvm.functions.Function3 ? 3
                                : arg instanceof kotlin.jvm.functions.Function4 ? 4
                                : arg instanceof kotlin.jvm.functions.Function5 ? 5
                                : arg instanceof kotlin.jvm.functions.Function6 ? 6
                                : arg instanceof kotlin.jvm.functions.Function7 ? 7
                                : arg instanceof kotlin.jvm.functions.Function8 ? 8
                                : arg instanceof kotlin.jvm.functions.Function9 ? 9
                                : arg instanceof kotlin.jvm.functions.Function10 ? 10
                                : arg instanceof kotlin.jvm.functions.Function11 ? 11
                                : arg instanceof kotlin.jvm.functions.Function12 ? 12
                                : arg instanceof kotlin.jvm.functions.Function13 ? 13
                                : arg instanceof kotlin.jvm.functions.Function14 ? 14
                                : arg instanceof kotlin.jvm.functions.Function15 ? 15
                                : arg instanceof kotlin.jvm.functions.Function16 ? 16
                                : arg instanceof kotlin.jvm.functions.Function17 ? 17
                                : arg instanceof kotlin.jvm.functions.Function18 ? 18
                                : arg instanceof kotlin.jvm.functions.Function19 ? 19
                                : arg instanceof kotlin.jvm.functions.Function20 ? 20
                                : arg instanceof kotlin.jvm.functions.Function21 ? 21
                                : arg instanceof kotlin.jvm.functions.Function22 ? 22
                                : -1) != 2
        )) {
            // The message names the runtime class, for example "java.lang.String cannot be cast to
            // kotlin.jvm.functions.Function2".
            String message = arg.getClass().getName() + " cannot be cast to " +
                    "kotlin.jvm.functions.Function2";
            ClassCastException e = new ClassCastException(message);
            throw e;
        }

        // Reached only for null or for an object of arity 2.
        return arg;
    }

}
