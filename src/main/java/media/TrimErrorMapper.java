package media;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands the trim's subscription to a Kotlin-style callback (the doOnSubscribe step that shows the
 * progress views).
 */
public final class TrimErrorMapper implements Consumer<Disposable> {
    public final Function1<Object, ?> function;

    public TrimErrorMapper(Function1<Object, ?> function) {
        this.function = function;
    }

    @Override
    public void accept(Disposable disposable) {
        function.invoke(disposable);
    }
}
