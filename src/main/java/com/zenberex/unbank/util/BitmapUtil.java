/*
 * Static helpers over BitmapFactory, Bitmap and Canvas. toSquare crops the centre and hands the
 * square to toRoundCorner, while loadBitmap, zoomBitmap and toRoundBitmap just forward to another
 * method.
 */
package com.zenberex.unbank.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像图片工具：读取、保存、缩放、裁成正方形和圆角
 */
public class BitmapUtil {

	public static Bitmap decodeFile(String path) {
		// BitmapFactory returns null when the file is missing or is not a decodable image.
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap loadBitmap(String path) {
		return decodeFile(path);
	}

	/**
	 * 以 JPEG 保存（先建好所在目录），成功返回 true
	 */
	public static boolean saveBitmap(String path, Bitmap bitmap) {
		try {
			// For a path with no parent directory, getParentFile is null; the resulting exception
			// is caught and false is returned.
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return scale(bitmap, width, height);
	}

	/**
	 * 按比例缩放
	 */
	public static Bitmap scale(Bitmap bitmap, float sx, float sy) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		// The scale factors multiply the size: a 200 by 100 bitmap with 0.5 and 0.5 comes out 100
		// by 50.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 圆角图片，半径为边长一半时为圆形
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap pixels only
		// inside the mask, leaving the corners transparent in the ARGB_8888 output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
		return toRoundCorner(bitmap, radius);
	}

	/**
	 * 从中间裁成正方形，再按半径做圆角
	 */
	public static Bitmap toSquare(Bitmap bitmap, int radius) {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For example, 300 by 200 gives side 200 and a crop starting at x 50, y 0, which is the
		// middle square.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		return toRoundCorner(square, radius);
	}
}
