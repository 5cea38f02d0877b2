// Makes a picture file to hold up to the camera stand-in (the start command's `picture FILE` step)
// or to put in the gallery folder (-Dstandin.gallery=DIR). Run with zxing core on the class path:
//   java -cp ~/.m2/repository/com/google/zxing/core/3.3.3/core-3.3.3.jar tools/Picture.java KIND ... FILE.png
// KIND: qr TEXT (a QR code of TEXT), ean13 DIGITS (an EAN-13 bar code of 12 or 13 digits), or
// photo (a plain picture: a light oval on blue, 480x640).
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

public class Picture {
	public static void main(String[] args) throws Exception {
		BufferedImage image;
		if (args[0].equals("photo")) {
			image = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0x3F7FBF));
			g.fillRect(0, 0, 480, 640);
			g.setColor(new Color(0xF0C8A0));
			g.fillOval(120, 160, 240, 300);
			g.dispose();
		} else {
			boolean qr = args[0].equals("qr");
			BitMatrix m = new MultiFormatWriter().encode(args[1], qr ? BarcodeFormat.QR_CODE : BarcodeFormat.EAN_13, 300, qr ? 300 : 150,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++)
				for (int y = 0; y < m.getHeight(); y++)
					image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
		}
		ImageIO.write(image, "png", new File(args[args.length - 1]));
	}
}
