// Stand-in for Firebase ML Vision's barcode detector (no registry serves it): it decodes the QR
// code of a frame with ZXing. A frame without one gives an empty list, as the real detector does.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionBarcodeDetector implements Closeable {

    private final FirebaseVisionBarcodeDetectorOptions mOptions;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        mOptions = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        if ((mOptions.getBarcodeFormats() & FirebaseVisionBarcode.FORMAT_QR_CODE) != 0) {
            try {
                Result result = new QRCodeReader().decode(
                        new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())));
                barcodes.add(new FirebaseVisionBarcode(result.getText(), FirebaseVisionBarcode.FORMAT_QR_CODE));
            } catch (NotFoundException e) {
                // no QR code in this frame
            } catch (ReaderException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(barcodes);
    }

    @Override
    public void close() {
    }
}
