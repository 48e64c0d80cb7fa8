// Stand-in for the BGA QRCode library's ZBarView (not served by any registry): the scanner view the
// layouts name; QRCodeView does the work (decoding is handed to ZXing).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Decodes through ZXing, unlike the library's ZBar-based view.
 */
public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
