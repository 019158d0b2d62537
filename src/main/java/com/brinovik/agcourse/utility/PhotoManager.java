/*
 * Turns views into bitmaps, writes bitmaps to storage and reads them back into an ImageView. The
 * capture methods render each view onto its own ARGB_8888 canvas, paint white when the view has no
 * background, and copy the result into a final bitmap. saveImageToDisk writes such a bitmap into a
 * directory, creating it first, and the class holds no state.
 */
package com.brinovik.agcourse.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brinovik.agcourse.general.Common;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PhotoManager {

	/**
	 * Writes into the directory from Common.getDirectoryPath(); errors are printed and swallowed,
	 * so callers get no failure signal.
	 */
	public void saveImageToDisk(Bitmap bitmap, String fileName, CompressFormat format) {
		File directory = new File(Common.getDirectoryPath());

		if (!directory.exists()) {
			directory.mkdirs();
			Log.e("tag", "directory created" + directory.getPath());
		}

		FileOutputStream out;
		try {
			String filePath = directory.toString() + "/" + fileName;
			Common.putDebugLog("FILEPATH"+filePath);
			out = new FileOutputStream(filePath);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			// Quality 100 is the highest JPEG or WEBP setting; lossless formats such as PNG ignore
			// it.
			bitmap.compress(format, 100, bos);
			bos.flush();
			bos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the ImageView unchanged when no file exists at path; the image is decoded at full
	 * size on the calling thread.
	 */
	public void loadImageToView(ImageView img, String path) {
		File fileName = new File(path);
		if (fileName.exists()) {
			img.setImageBitmap(BitmapFactory.decodeFile(fileName.getAbsolutePath()));
		}
	}

	/**
	 * Stacks postContent above userInfo, e.g. userInfo 720x100 and postContent 720x500 give
	 * 720x600, with postContent in rows 0–499 and userInfo from row 500. The width comes from
	 * userInfo only, so a wider postContent is cut off. Both views must be laid out, since
	 * createBitmap throws on a zero width or height.
	 */
	public Bitmap getBitmapFromView(Context mContext, View userInfo, View postContent) {
		Bitmap mainBitmap = Bitmap.createBitmap(userInfo.getWidth(),
				userInfo.getHeight() + postContent.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mainCanvas = new Canvas(mainBitmap);
		Bitmap bitmapUserInfo = Bitmap.createBitmap(userInfo.getWidth(), userInfo.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvasUserInfo = new Canvas(bitmapUserInfo);

		Bitmap bitmapPostContent = Bitmap.createBitmap(postContent.getWidth(),
				postContent.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasPostContent = new Canvas(bitmapPostContent);
		Drawable bgDrawableUserInfo = userInfo.getBackground();
		if (bgDrawableUserInfo != null) {
			bgDrawableUserInfo.draw(canvasUserInfo);
		} else {
			// A new ARGB_8888 bitmap starts fully transparent, so white is painted when there is
			// no background.
			canvasUserInfo.drawColor(Color.WHITE);
		}
		userInfo.draw(canvasUserInfo);

		Drawable bgDrawablePostContent = userInfo.getBackground();
		if (bgDrawablePostContent != null) {
			bgDrawablePostContent.draw(canvasPostContent);
		} else {
			canvasPostContent.drawColor(Color.WHITE);
		}
		postContent.draw(canvasPostContent);
		Paint pt = new Paint();
		// post content goes on top, user info below it
		mainCanvas.drawBitmap(bitmapPostContent, 0f, 0f, pt);
		mainCanvas.drawBitmap(bitmapUserInfo, 0f, postContent.getHeight(), pt);
		return mainBitmap;
	}

	/**
	 * Single-view form of the capture above: the result has the view's own size.
	 */
	public Bitmap getBitmapFromView(Context mContext, View postContent) {
		Bitmap mainBitmap = Bitmap.createBitmap(postContent.getWidth(), postContent.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas mainCanvas = new Canvas(mainBitmap);
		Bitmap bitmapPostContent = Bitmap.createBitmap(postContent.getWidth(),
				postContent.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasPostContent = new Canvas(bitmapPostContent);

		Drawable bgDrawablePostContent = postContent.getBackground();
		if (bgDrawablePostContent != null) {
			bgDrawablePostContent.draw(canvasPostContent);
		} else {
			canvasPostContent.drawColor(Color.WHITE);
		}
		postContent.draw(canvasPostContent);
		Paint pt = new Paint();
		mainCanvas.drawBitmap(bitmapPostContent, 0f, 0f, pt);
		return mainBitmap;
	}

	/**
	 * Returns a 200x200 bitmap filled with opaque white.
	 */
	public Bitmap getEmptyWhiteBitmap(Context mContext) {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Style.FILL);
		canvas.drawPaint(p);
		return bitmap;
	}

	/**
	 * Same as the other overload, but writes to directoryPath + "/" + fileName.
	 */
	public void saveImageToDisk(Bitmap bitmap, String directoryPath, String fileName,
			CompressFormat format) {
		 File directory = new File(directoryPath);

		if (!directory.exists()) {
			directory.mkdirs();
			Log.e("tag", "directory created" + directory.getPath());
		}

		FileOutputStream out;
		try {
			String filePath = directory.toString() + "/" + fileName;
			Common.putDebugLog("FILEPATH"+filePath);
			out = new FileOutputStream(filePath);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			bitmap.compress(format, 100, bos);
			bos.flush();
			bos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
