package reflect.refs;

import fg.m_2;
import fg.n;
import fg.o_2;
import fg.p;
import fg.q_2;
import fg.r_2;
import fg.s_2;
import fg.t_2;
import fg.u_2;
import fg.v_2;
import fg.w_2;

/**
 * A checked cast to a two-parameter function type.
 */
public final class FunctionTypeCasts {

    /**
     * Returns arg unchanged when it is null or takes exactly two parameters, and otherwise throws
     * ClassCastException.
     */
    public static Object castToFunction2(Object arg) {

        // Null passes; anything else must be a function taking exactly two parameters
        if (arg != null && (
                !(arg instanceof wf.a_2) ||
                        (arg instanceof ArityFunction ? ((ArityFunction<?>) arg).getArity()
                                : arg instanceof fg.a_2 ? 0
                                : arg instanceof fg.l_2 ? 1
                                : arg instanceof p ? 2
                                : arg instanceof q_2 ? 3
                                : arg instanceof r_2 ? 4
                                : arg instanceof s_2 ? 5
                                : arg instanceof t_2 ? 6
                                : arg instanceof u_2 ? 7
                                : arg instanceof v_2 ? 8
                                : arg instanceof w_2 ? 9
                                : arg instanceof fg.b_2 ? 10
                                : arg instanceof fg.c_2 ? 11
                                : arg instanceof fg.d_2 ? 12
                                : arg instanceof fg.e_2 ? 13
                                : arg instanceof fg.f_2 ? 14
                                : arg instanceof fg.g_2 ? 15
                                : arg instanceof fg.h_2 ? 16
                                : arg instanceof fg.i_2 ? 17
                                : arg instanceof fg.j_2 ? 18
                                : arg instanceof fg.k_2 ? 19
                                : arg instanceof m_2 ? 20
                                : arg instanceof n ? 21
                                : arg instanceof o_2 ? 22
                                : -1) != 2
        )) {
            // The arity comes from getArity when the object has it. Otherwise it comes from the
            // first fixed-arity interface matched, from 0 up to 22. If none matches, the arity is
            // -1, so the object is rejected.
            String message = android.support.v4.media.a_2.b(arg.getClass().getName(), " cannot be cast to ",
                    "kotlin.jvm.functions.Function2");
            ClassCastException e = new ClassCastException(message);
            o3.b_2.o(e, FunctionTypeCasts.class.getName());
            throw e;
        }

        return arg;
    }

}
