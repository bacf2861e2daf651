package com.pn.facelook;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Kuwahara smoothing filter. Each output pixel takes the mean colour of whichever of its four
 * corner quadrants has the lowest variance.
 */
public class Kuwahara {
	public Bitmap kuwaharaFilter(Bitmap image, int n) //n là kích thức vùng lọc
	{
	     // The output has the same size as the input. Color.rgb makes every pixel opaque.
	     Bitmap postImage = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	     for (int x = 0; x < image.getWidth(); x++) //Duyệt từng point của image
	     {
	          for (int y = 0; y < image.getHeight(); y++)
	          {
	        	 //Khử nhiễu.
	              int rgb = processPixel(image, x, y, n);
	              postImage.setPixel(x, y, rgb);
	          }
	     }

	    return postImage;
	}
	 
	private int processPixel(Bitmap image, int x, int y, int n)
	{
	     // An even n gives no centre pixel, so every pixel stays white.
	     int rgb = Color.WHITE;
	     if (n % 2 == 0)
	     {
	          //Filter model error
	     }
	     else
	     {
	          //Chia image thành 4 vùng
	          int areaLength = (n + 1) / 2;
	          //Area A
	          AreaInfo areaA = calculateNaiveVariance(image, x - (areaLength - 1), y - (areaLength - 1),
	          areaLength);
	          //Area B
	          AreaInfo areaB = calculateNaiveVariance(image, x, y - (areaLength - 1), areaLength);
	          //Area C
	          AreaInfo areaC = calculateNaiveVariance(image, x - (areaLength - 1), y, areaLength);
	          //Area D
	          AreaInfo areaD = calculateNaiveVariance(image, x, y, areaLength);
	       
	          //Add các vùng đã chia vào arrayList
	          ArrayList<AreaInfo> list = new ArrayList<AreaInfo>();
	          list.add(areaA);
	          list.add(areaB);
	          list.add(areaC);
	          list.add(areaD);
	          // The sort is in ascending order of total variance, so index 0 is the most uniform
	          // quadrant.
	          Collections.sort(list, new AreaInfoComparator());
	          //Lấy vùng có tổng phương sai nhỏ nhất
	          AreaInfo leastVariance = list.get(0);
	          rgb = Color.rgb((int)leastVariance.mMeanRed,
	                    (int)leastVariance.mMeanGreen,
	                    (int)leastVariance.mMeanBlue);
	     }
	     return rgb;
	}
	 
	/**
	 * Tìm kiếm phương sai trong vùng lấy mẫu.
	 * Phương sai càng thấp, màu của kernels càng tiệm cận.
	 * @param image
	 * @param x
	 * @param y
	 * @param areaLength
	 * @return trả ra total variance, mean red, mean blue, mean green
	 */
	private AreaInfo calculateNaiveVariance(Bitmap image, int x, int y, int areaLength)
	{
		//areaLength là kích thức của vùng lặp
	     int width = x + areaLength;
	     int height = y + areaLength;
	     int mR = 0; //Red
	     int mB = 0; //Blue
	     int mG = 0; //Green
	     int sR = 0;
	     int sB = 0;
	     int sG = 0;
	     if (x < 0)
	          x = 0;
	     if (y < 0)
	          y = 0;
	     // At the image borders the quadrant is clipped, so edge areas hold fewer samples.
	     if (width > image.getWidth())
	          width = image.getWidth();
	     if (height > image.getHeight())
	          height = image.getHeight();
	       
	     //Tính toán giá trị trung bình của R, G, B trong vùng.
	     int n = (width - x) * (height - y);
	     for (int i = x; i < width; i++)
	     {
	          for (int j = y; j < height; j++)
	          {
	               //Lấy màu của từng point
	               int rgb = image.getPixel(i, j);
	               //Lấy từng giá trị của màu "rgb"
	               int red = Color.red(rgb);
	               int green = Color.green(rgb);
	               int blue = Color.blue(rgb);
	               //Tính tổng
	               mR += red;
	               mG += green;
	               mB += blue;
	               sR += red * red;
	               sG += green * green;
	               sB += blue * blue;
	          }
	     }
	      
	     //Tìm giá trị trung bình.
	     double meanRed = (double) mR / n;
	     double meanBlue = (double) mB / n;
	     double meanGreen = (double) mG / n;
	     //Tính phương sai theo công thức:
	     // A one-pixel area has no spread; dividing by at least 1 keeps its variance 0, not NaN.
	     double varianceRed = (sR - mR * meanRed) / Math.max(n - 1, 1);
	     double varianceBlue = (sB - mB * meanBlue) / Math.max(n - 1, 1);
	     double varianceGreen = (sG - mG * meanGreen) / Math.max(n - 1, 1);

	     // The three channel variances are summed into one score for ranking the quadrants.
	     double varianceTotal = varianceRed + varianceBlue + varianceGreen;
	 
	     return new AreaInfo(varianceTotal, meanRed, meanBlue, meanGreen);
	}
	 
	 
	private class AreaInfo
	{
	     public double mMeanRed = 0d;
	     public double mMeanBlue = 0d;
	     public double mMeanGreen = 0d;
	     public double mTotalVariance = 0d;
	     
	     AreaInfo(double totalV, double mRed, double mBlue, double mGreen)
	     {
	          mTotalVariance = totalV;
	          mMeanRed = mRed;
	          mMeanBlue = mBlue;
	          mMeanGreen = mGreen;
	     }
	}
	 
	private class AreaInfoComparator implements Comparator<AreaInfo>
	{
	     @Override
	     public int compare(AreaInfo a1, AreaInfo a2)
	     {
	          return a1.mTotalVariance > a2.mTotalVariance ? 1 : -1;
	     }
	}
}
