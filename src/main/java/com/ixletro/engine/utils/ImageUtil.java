/*
 * Bitmap file helpers for photos. compressImage returns files under 100 KB unchanged; for larger
 * files, decodeSampledBitmap first rewrites the file upright from its EXIF orientation, then
 * decodes it downsampled toward 720x720, and the result is written at quality 60 into the image
 * cache directory. compressImages applies this to a list in place. saveBitmap writes a
 * full-quality JPEG and requests a media scan; directories are based on
 * StorageUtil.getExternalStorageRoot.
 */
package com.ixletro.engine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;

import com.ixletro.engine.JoyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtil {

	/**
	 * Needs outWidth and outHeight from a bounds-only decode; when either side exceeds the target,
	 * the smaller rounded ratio wins, e.g. 3000x4000 against 720x720 gives round(4.17)=4 and
	 * round(5.56)=6, so 4, and the result stays 1 when both sides fit.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// （保证最终图片的宽和高一定都会大于等于目标的宽和高）。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 图片的旋转
	 * 
	 * @param orientationDegree
	 *            旋转角度
	 * @param bm
	 *            所要转换的bitmap
	 * @return 旋转后的bitmap
	 */
	public static Bitmap rotateBitmap(int orientationDegree, Bitmap bm) {
		// createBitmap computes the bounds of the rotated image, so 90 or 270 degrees swaps width
		// and height; the input bitmap is not recycled here.
		Matrix m = new Matrix();
		m.postRotate(orientationDegree);
		System.out.println("angle=" + orientationDegree);
		bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,
				true);
		return bm;
	}

	public static Bitmap decodeSampledBitmap(String pathName) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, 720, 720);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		// This rewrites the file before the real decode. The bounds above come from the unrotated
		// file, which does not change the sample size because the target is square.
		fixImageOrientation(pathName);
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

    /**
     * 获得行车证图片所在路径
     * @return
     */
    public static String getDrivingImageDir(){
        // Returns "" when the directory is missing and cannot be created, else the path with a
        // trailing "/" so that callers can append a file name.
        File dir = new File(StorageUtil.getExternalStorageRoot()+"/Weixing/DRIVING/");
        if(!dir.exists()){
        	if(dir.mkdirs()){
                return dir.getPath() + "/";
            }
            return "";
        }
        // File drops the trailing separator of its constructor argument, so it is appended again
        // here.
        return dir.getPath() + "/";
    }
	/**
	 * 保存bitmap为文件
	 * 
	 * @param pBitmap
	 * @param pPath
	 * @throws IOException
	 */
	public static String saveBitmap(Bitmap pBitmap, String pPath) throws IOException {
		// pPath must include a directory part, because getParentFile() is null for a bare file
		// name.
		File file = new File(pPath);
		file.getParentFile().mkdirs();
		if (!file.exists())
			file.createNewFile();
		FileOutputStream outinstr = new FileOutputStream(pPath);
		pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outinstr);
		if (pBitmap.isRecycled()) {
			pBitmap.recycle();
		}
		outinstr.flush();
		outinstr.close();
        MediaScannerConnection.scanFile(JoyApplication.getAppContext(), new String[]{pPath},null,null);
        return pPath;
	}
	
	/**
	 * Mutates and returns the same list: blank entries are skipped, and an entry is replaced only
	 * when compressImage returns non-null.
	 */
	public static List<String> compressImages(List<String> pathLs) {
		for (int i = 0; i < pathLs.size(); i++) {
			String p = pathLs.get(i);
			if (!StringUtils.isBlank(p)) {
				p = compressImage(p);
				if (p != null) {
					pathLs.set(i, p);
				}
			}
		}
		return pathLs;
	}
	/**
	 * 获得图片缓存目录
	 * @return
	 */
	public static File getImageCacheDir() {
		File file = new File(StorageUtil.getExternalStorageRoot()+"weixing/image_cache/",getSmallDirName());
		if (!file.exists()) {
			//不存在，则新建
			file.mkdirs();
		}
		return file;
	}
	/**
	 * 将bitmap处理正确的方向
	 * @param pathName
	 */
	public static void fixImageOrientation(String pathName){
		//解析文件为bitmap
		int angle = readExifRotation(pathName);
		// Decodes the full-size image with no sampling, rotates it and writes it back over the
		// same path as a JPEG, even at angle 0; an IOException is only printed.
		Bitmap bitmap = BitmapFactory.decodeFile(pathName);
		try {
			bitmap = rotateBitmap(angle, bitmap);
			saveBitmap(bitmap, pathName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 小尺寸目录名
	 * @return
	 */
	public static String getSmallDirName() {
		// Serves both as the cache subdirectory name and as the prefix of compressed file names.
		return "small";
	}
	/**
	 * 压缩图片
	 * @param pathName 图片路径
	 * @return 小尺寸图片路径
	 */
	public static String compressImage(String pathName){
		File oldFile = new File(pathName);
		// A missing file also returns here unchanged, since File.length() is 0 for it.
		if (oldFile.length() < 102400L) {
			return pathName;
		}
		Bitmap bitmap = decodeSampledBitmap(pathName);
		// Output goes to the cache directory with a millisecond timestamp in the name, written at
		// JPEG quality 60. Returns null if the file cannot be written. The bitmap is recycled on
		// every path.
		File file = new File(getImageCacheDir(),getSmallDirName()+System.currentTimeMillis()+".png");
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
			fileOutputStream.close();
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			bitmap.recycle();
		}
		return null;
	}
	/**
	 * 获得照片角度
	 * @param filePath
	 * @return
	 */
	private static int readExifRotation(String filePath){
		// Only the three pure rotations map to degrees; mirrored orientations, a missing tag
		// (defaulted to normal) and an unreadable file all give 0.
		try {
			
			ExifInterface exifInterface = new ExifInterface(filePath);
			int imageOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int exifRotationAngle = 0;
			switch (imageOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				exifRotationAngle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				exifRotationAngle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				exifRotationAngle = 270;
				break;
			}
			return exifRotationAngle;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
