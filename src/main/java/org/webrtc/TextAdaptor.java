/*
 * Shares one overlay text description between a producer and a consumer thread under the instance
 * lock. AddTextInfo stores new text and raises both flags, and RemoveTextInfo clears them. A
 * consumer polls IsShowText and IsUpdate, then calls GetText, which takes a copy and clears the
 * update flag.
 */
package org.webrtc;

public class TextAdaptor {
    private TextInfo info = new TextInfo();
    private boolean show = false;
    private boolean update = false;

    public static class TextInfo {
        public int BgColor;
        public int Color;
        public int FontSize;
        public int Pos;
        public float Ratio;
        public String Text = new String();

        public void CopyFrom(TextInfo t) {
            this.Ratio = t.Ratio;
            this.Pos = t.Pos;
            this.Color = t.Color;
            this.BgColor = t.BgColor;
            this.FontSize = t.FontSize;
            this.Text = t.Text;
        }
    }

    public void AddTextInfo(TextInfo txt) {
        synchronized (this) {
            // Keeps the caller's object itself rather than a copy, so edits the caller makes to it
            // afterwards show up in the next GetText copy.
            this.info = txt;
            this.show = true;
            this.update = true;
        }
    }

    public void RemoveTextInfo() {
        synchronized (this) {
            this.show = false;
            this.update = false;
        }
    }

    public boolean IsShowText() {
        boolean showText;
        synchronized (this) {
            showText = this.show;
        }
        return showText;
    }

    public boolean IsUpdate() {
        boolean updated;
        synchronized (this) {
            updated = this.update;
        }
        return updated;
    }

    public TextInfo GetText() {
        TextInfo ret = new TextInfo();
        synchronized (this) {
            this.update = false;
            ret.CopyFrom(this.info);
        }
        return ret;
    }
}
