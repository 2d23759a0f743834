/*
 * Shows a subtitle editing screen for the video whose path arrives in the "pathVideo" extra.
 * onCreate inflates the layout by hand, confirms that each required view exists, builds the
 * binding, and then wires a touch listener onto the text field and click listeners onto the tick
 * icon and the add-text control. The binding and the lazily built data source factory are fields
 * that other code reads. getBinding works only after onCreate has stored the binding.
 */
package com.telteza.videoeditor.Activities.SubTitle;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivitySubTitleBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

import util.Checks;

import app.subtitle.ToolbarClickListener;

import kotlin.jvm.functions.Function0;

import touch.TouchListener;

import app.ui.DialogClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SubTitleActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public static final int DEFAULT_VALUE = DEFAULT_POSITION;
    public ActivitySubTitleBinding binding;
    /**
     * Built on first access through the Lazy wrapper, so constructing the activity creates no
     * factory.
     */
    public final Lazy dataSourceFactory;
    public String subtitleText;
    /**
     * Caches views found by id so that repeated lookups skip findViewById; the keys are boxed
     * resource ids.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public String videoPath;

    public SubTitleActivity() {
        // Each call to invoke() returns a new DefaultDataSourceFactory built with this activity and
        // the "exoplayer-sample" string.
        final class PlayerInitializer extends Lambda implements Function0 {
            public PlayerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DefaultDataSourceFactory(SubTitleActivity.this, "exoplayer-sample");
            }
        }
        PlayerInitializer initializer = new PlayerInitializer();
        this.dataSourceFactory = LazyKt.lazy(initializer);
    }

    /**
     * Returns the binding set in onCreate; before that it throws through
     * Checks.throwUninitialized, so the trailing throw null is never reached.
     */
    public final ActivitySubTitleBinding getBinding() {
        ActivitySubTitleBinding activitysubtitlebinding = this.binding;
        if (activitysubtitlebinding != null) {
            return activitysubtitlebinding;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = null;
        // Inflated with no parent and without attaching, so that the root can be handed to
        // setContentView once every required view has been confirmed.
        View inflate = layoutInflater.inflate(com.telteza.videoeditor.R.layout.activity_sub_title, null, false);
        // Tracks the id of the first required view that is missing from the layout
        int missingId = com.telteza.videoeditor.R.id.addText;
        LinearLayout linearLayout = inflate.findViewById(com.telteza.videoeditor.R.id.addText);
        // Each step stores the next id in missingId before its lookup, so when a find returns null
        // the chain stops and the error names that view; for example, if addText exists but
        // relativeLayout4 does not, the message names relativeLayout4.
        if (linearLayout != null) {
            missingId = com.telteza.videoeditor.R.id.relativeLayout4;
            RelativeLayout relativeLayout = inflate.findViewById(com.telteza.videoeditor.R.id.relativeLayout4);
            if (relativeLayout != null) {
                missingId = com.telteza.videoeditor.R.id.textenter;
                TextView textView = inflate.findViewById(com.telteza.videoeditor.R.id.textenter);
                if (textView != null) {
                    missingId = com.telteza.videoeditor.R.id.tick;
                    ImageView imageView = inflate.findViewById(com.telteza.videoeditor.R.id.tick);
                    if (imageView != null) {
                        missingId = com.telteza.videoeditor.R.id.videoview;
                        PlayerView playerView2 = inflate.findViewById(com.telteza.videoeditor.R.id.videoview);
                        if (playerView2 != null) {
                            // Only the root, addText and the text view go into the binding; the
                            // other views found above serve only as presence checks.
                            this.binding = new ActivitySubTitleBinding((ConstraintLayout) inflate, linearLayout, textView);
                            ConstraintLayout root = getBinding().root;
                            Checks.checkNotNullExpressionValue(root, "binding.root");
                            setContentView(root);
                            PlayerView playerView = (PlayerView) findViewById(com.telteza.videoeditor.R.id.videoview);
                            // Null when the starting intent carries no "pathVideo" extra; here it
                            // is only logged.
                            this.videoPath = getIntent().getStringExtra("pathVideo");
                            Log.e("TAG", "onCreate: " + this.videoPath);
                            getBinding().textEnter.setOnTouchListener(new TouchListener());
                            LinkedHashMap linkedhashmap = this.viewCache;
                            Integer integer = com.telteza.videoeditor.R.id.tick;
                            // The cache is checked before findViewById: the first call misses,
                            // finds the tick view and stores it, and rootView stays null if the id
                            // is absent from the content view.
                            View cachedView = (View) linkedhashmap.get(integer);
                            if (cachedView != null) {
                                rootView = cachedView;
                            } else {
                                View findViewById = findViewById(com.telteza.videoeditor.R.id.tick);
                                if (findViewById != null) {
                                    linkedhashmap.put(integer, findViewById);
                                    rootView = findViewById;
                                }
                            }
                            ((ImageView) rootView).setOnClickListener(new ToolbarClickListener(this, 0));
                            getBinding().addText.setOnClickListener(new DialogClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name of missingId becomes
        // the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * These lifecycle overrides only delegate to AppCompatActivity and add no behavior.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
