package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Compose's ComposeView: once attached to a window it composes its content with its
 * composer, which runs the composables and composes again when their state changes; nothing is
 * drawn.
 */
public class ComposeHostView extends FrameLayout {
    private ComposableLambdaImpl content;

    /** The composer that runs the content and keeps what it composed. */
    public final Composer composer = new Composer();

    public ComposeHostView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(ComposableLambdaImpl content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        compose();
    }

    @Override
    protected void onDetachedFromWindow() {
        composer.dispose();
        super.onDetachedFromWindow();
    }

    private void compose() {
        if (content != null) {
            composer.compose(() -> {
                content.invoke(composer, 1);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
