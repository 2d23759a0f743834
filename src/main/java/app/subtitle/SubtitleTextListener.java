/*
 * Click listener that copies the text from an EditText held in a ValueHolder into the
 * SubTitleActivity's subtitleText field, then shows that text in the binding's textView.
 */
package app.subtitle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity;

import reflect.refs.ValueHolder;
import util.Checks;

public final class SubtitleTextListener implements View.OnClickListener {
    public final SubTitleActivity activity;
    public final ValueHolder editText;

    public SubtitleTextListener(SubTitleActivity subTitleActivity, ValueHolder editTextRef) {
        this.activity = subTitleActivity;
        this.editText = editTextRef;
    }

    @Override
    public final void onClick(View view) {
        SubTitleActivity subTitleActivity = this.activity;
        ValueHolder editTextRef = this.editText;
        int defaultValue = SubTitleActivity.DEFAULT_VALUE;
        Checks.checkParameter(subTitleActivity, "this$0");
        Checks.checkParameter(editTextRef, "$editText");
        // ValueHolder.value is cast to EditText, so the holder must have been filled with the
        // EditText before any click.
        String text = ((EditText) editTextRef.value).getText().toString();
        Checks.checkParameter(text, "<set-?>");
        subTitleActivity.subtitleText = text;
        TextView textView = subTitleActivity.getBinding().textView;
        String subtitleText = subTitleActivity.subtitleText;
        // The field is read back before display. If it is null, throwUninitialized reports "text"
        // and the text view is left unchanged.
        if (subtitleText == null) {
            Checks.throwUninitialized("text");
            throw null;
        }
        textView.setText(subtitleText);
    }
}
