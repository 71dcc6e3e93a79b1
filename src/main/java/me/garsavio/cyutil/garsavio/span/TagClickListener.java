package me.garsavio.cyutil.garsavio.span;

import me.garsavio.cyutil.garsavio.UrlSpan;

/**
 * Listener for tags (links) in message text; gets the tag's URL and text.
 */
public interface TagClickListener extends UrlSpan.UrlClickListener {
}
