// Stand-in for the ad service's show options (not served by any registry): a plain stand-in video has
// nothing that they change.
package ir.tapsell.sdk;

public class TapsellShowOptions {

    public void setBackDisabled(boolean backDisabled) {
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setRotationMode(int rotationMode) {
    }

    public void setShowDialog(boolean showDialog) {
    }
}
