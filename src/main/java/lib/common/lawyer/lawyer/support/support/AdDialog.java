/*
 * One-method contract; each implementation decides what close removes from the screen.
 */
package lib.common.lawyer.lawyer.support.support;

/**
 * Something on screen that the consent flow may have to take down (HtmlAdLoader.dialog).
 */
public interface AdDialog {
    void close();
}
