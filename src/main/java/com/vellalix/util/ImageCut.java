/*
 * Scales a bitmap so its shorter side equals edgeLength, then crops the centred edgeLength square
 * from it.
 */
package com.vellalix.util;

import android.graphics.Bitmap;

public class ImageCut {
	/**
	 * Description: 截取bitmap中心的正方形区域，并可指定所截正方形的边长
	 * 
	 * @param bitmap
	 *            原图
	 * @param edgeLength
	 *            希望得到的正方形部分的边长
	 * @return 得到的新图
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (null == bitmap || edgeLength <= 0) {
			return null;
		}
		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();
		// If either side is at most edgeLength, the same bitmap object is returned unscaled and
		// uncropped.
		if (widthOrg > edgeLength && heightOrg > edgeLength) {
			// 800x600 with edgeLength 300: longerEdge = 300*800/600 = 400. The image is scaled to
			// 400x300 and cropped from x=50, y=0.
			int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
			int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(bitmap,
						scaledWidth, scaledHeight, true);
			} catch (Exception e) {
				return null;
			}
			int xTopLeft = (scaledWidth - edgeLength) / 2;
			int yTopLeft = (scaledHeight - edgeLength) / 2;
			try {
				result = Bitmap.createBitmap(scaledBitmap,
						xTopLeft, yTopLeft, edgeLength, edgeLength);
				// createBitmap can return its source when the crop covers all of it; recycling it
				// then would destroy the result.
				if (result != scaledBitmap) {
					scaledBitmap.recycle();
				}
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}
}
