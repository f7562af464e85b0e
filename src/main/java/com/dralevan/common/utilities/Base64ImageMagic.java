/*
 * Converts Android Bitmaps to Base64 text and back. The PNG and JPEG helpers pass quality 100 to
 * encodeImage, which compresses the bitmap into an in-memory stream and Base64-encodes the bytes.
 * decodedImage reverses both steps.
 */
package com.dralevan.common.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64ImageMagic {
	
	public static String encodePNGImage(Bitmap bitmapImage){

		return encodeImage(bitmapImage,Bitmap.CompressFormat.PNG,100);
	}
	
	public static String encodeJPEGImage(Bitmap bitmapImage){

		return encodeImage(bitmapImage,Bitmap.CompressFormat.JPEG,100);
	}
	
	public static String encodeImage(Bitmap bitmapImage, Bitmap.CompressFormat compressFormat, int quality){

		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		bitmapImage.compress(compressFormat, quality, byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		// Base64.DEFAULT wraps the output with line breaks, and decoding with DEFAULT accepts
		// them.
		String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

		return encodedImage;
	}


	 public static Bitmap decodedImage(String imgString)
	 {
		 byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
		 Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		 return decodedByte;
	 }
	
}
