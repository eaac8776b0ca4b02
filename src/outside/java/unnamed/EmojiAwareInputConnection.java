/*
 * Wraps an InputConnection so that deleting text around the cursor first goes through EmojiHelper,
 * and the wrapped connection runs only when the helper does not handle it. At construction, if
 * emoji support is configured and passes the load-state check, it writes the metadata version and
 * replaceAll=false into the editor's extras.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiAwareInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiHelper helper;
    public EmojiAwareInputConnection(EditorInfo outAttrs, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        this.helper = new EmojiHelper(13);
        if(!EmojiSupport.isConfigured()) {
            return;
        }
        EmojiSupport emojiSupport = EmojiSupport.get();
        if(emojiSupport.getLoadState() != 1) {
            return;
        }
        if(outAttrs != null) {
            // extras may be null, so a Bundle is created before anything is written.
            if(outAttrs.extras == null) {
                outAttrs.extras = new Bundle();
            }
            EmojiSupportInternal internal = emojiSupport.internal;
            internal.getClass();
            BaseBundle extras = outAttrs.extras;
            FlatTable metadataList = (EmojiMetadataList) internal.metadataRepo.metadataList;
            int offset = metadataList.offset(4);
            // When the table offset is 0, the version written is 0 and the buffer is not read.
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offset == 0 ? 0 : ((ByteBuffer) metadataList.buffer).getInt(offset + metadataList.position));
            outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override  // android.view.inputmethod.InputConnectionWrapper
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = this.textView.getEditableText();
        // super runs only if the helper returns false. The final argument is false here and true
        // in the code-point variant below.
        return EmojiHelper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override  // android.view.inputmethod.InputConnectionWrapper
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = this.textView.getEditableText();
        return EmojiHelper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
