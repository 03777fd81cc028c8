/*
 * Receives Baidu location SDK callbacks and logs a summary of each one. For GPS or network fixes
 * it saves latitude, longitude, time and an address to the "user_loc_file" preferences. It then
 * posts a 1101 message carrying the coordinates and region names to the handler. Error codes 63
 * and 68 are forwarded as the message code, and other results are only logged.
 */
package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import app.photo.Logger;
import app.photo.PrefsHelper;

/**
 * 实现定位结果回调
 */
public class BaiduLocationListener implements BDLocationListener {
	/**
	 * Overwritten on every non-null callback, including failed ones, so they may not hold a valid
	 * fix.
	 */
	public double longitude;
	public double latitude;
	public Handler handler;

	public BaiduLocationListener(Handler handler){
		this.handler = handler;
	}

	/**
	 * Receivers must read the bundle keys exactly as spelled here.
	 */
	private void sendLocationMessage(Double lati, Double longi, String province, String city, String district, String address) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();

        msg.what = 1101;


        bundle.putDouble("latitute", lati);
        bundle.putDouble("longitute", longi);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("district", district);
        bundle.putString("address", address);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Shares code 1101 with sendLocationMessage, so receivers tell the two apart by bundle keys.
     */
    private void sendLocationDataMessage(String strData) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
	    msg.what = 1101;

	    bundle.putString("LocationData", strData);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }



	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null == location ) {
			return;
		}

		int nErrorCode = location.getLocType();

		longitude = location.getLongitude();
		latitude = location.getLatitude();

		StringBuffer sb = new StringBuffer(256);
		sb.append("当前时间:");
		sb.append(location.getTime());
		sb.append("\n错误码:");
		sb.append(location.getLocType());// 获取类型类型
		sb.append("\n纬度");
		sb.append(location.getLatitude());// 获取纬度信息
		sb.append("\n经度");
		sb.append(location.getLongitude());// 获取经度信息
		sb.append("\n半径:");
		sb.append(location.getRadius());// 获取定位精准度
		if (location.getLocType() == BDLocation.TypeGpsLocation) {

			// GPS定位结果
			sb.append("\n速度 : ");
			sb.append(location.getSpeed());// 获取速度，仅gps定位结果
			sb.append("\n卫星数 : ");
			sb.append(location.getSatelliteNumber());// 获取卫星数，仅gps定位结果
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			// 网络定位结果
			sb.append("\n地址 : ");
			sb.append(location.getAddrStr());// 获取地址信息
		}
		Logger.error("BDLocationListene ", sb.toString());

		// Only GPS and network fixes count as success; the location type doubles as the error
		// code.
		if ((nErrorCode == BDLocation.TypeGpsLocation)
				|| (nErrorCode == BDLocation.TypeNetWorkLocation)) {
			PrefsHelper.getInstance("user_loc_file").put("user_loc_lat", latitude);
			PrefsHelper.getInstance("user_loc_file").put("user_loc_lon", longitude);
			PrefsHelper.getInstance("user_loc_file").put("user_loc_time", location.getTime());

			// Stays empty unless both the address string and the location description are
			// non-empty; then the two are joined with no separator. The message below carries
			// province, city and district joined instead.
			String address = "";
			if (!TextUtils.isEmpty(location.getAddrStr()) && !TextUtils.isEmpty(location.getLocationDescribe()))
				address = location.getAddrStr() + location.getLocationDescribe();

			PrefsHelper.getInstance("user_loc_file").put("user_loc_address", address);

			sendLocationMessage(latitude, longitude, location.getProvince(), location.getCity(), location.getDistrict(), location.getProvince() + location.getCity() + location.getDistrict());

		}
		else
		{
			// 错误码 63、68 转发给 handler
			if ((nErrorCode == 63) || (nErrorCode == 68))
			{
				// A bare message with only the code set and no bundle.
				Message msg = new Message();
				msg.what = nErrorCode;
				handler.sendMessage(msg);
			}
		}
		return;
	}


}
