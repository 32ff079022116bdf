/*
 * Derives MD5 hex strings from a fixed table of strings. subdix picks a random table index,
 * getString hashes the entry at an index three times in a row, and getMd5Str performs a single
 * hash. The same index always yields the same derived string, so a caller can send an index
 * together with its result.
 */
package cn.com.renmezo.android.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class MD5Builder {
	/**
	 * Used only as the exclusive bound for the random index in subdix.
	 */
	public static final int length = 99;
	public static final String[] strs = {
			"KEY_PLACEHOLDER_00","KEY_PLACEHOLDER_01","KEY_PLACEHOLDER_02","KEY_PLACEHOLDER_03","KEY_PLACEHOLDER_04","KEY_PLACEHOLDER_05","KEY_PLACEHOLDER_06","KEY_PLACEHOLDER_07","KEY_PLACEHOLDER_08","KEY_PLACEHOLDER_09",
			"KEY_PLACEHOLDER_10","KEY_PLACEHOLDER_11","KEY_PLACEHOLDER_12","KEY_PLACEHOLDER_13","KEY_PLACEHOLDER_14","KEY_PLACEHOLDER_15","KEY_PLACEHOLDER_16","KEY_PLACEHOLDER_17","KEY_PLACEHOLDER_18","KEY_PLACEHOLDER_19",
			"KEY_PLACEHOLDER_20","KEY_PLACEHOLDER_21","KEY_PLACEHOLDER_22","KEY_PLACEHOLDER_23","KEY_PLACEHOLDER_24","KEY_PLACEHOLDER_25","KEY_PLACEHOLDER_26","KEY_PLACEHOLDER_27","KEY_PLACEHOLDER_28","KEY_PLACEHOLDER_29",
			"KEY_PLACEHOLDER_30","KEY_PLACEHOLDER_31","KEY_PLACEHOLDER_32","KEY_PLACEHOLDER_33","KEY_PLACEHOLDER_34","KEY_PLACEHOLDER_35","KEY_PLACEHOLDER_36","KEY_PLACEHOLDER_37","KEY_PLACEHOLDER_38","KEY_PLACEHOLDER_39",
			"KEY_PLACEHOLDER_40","KEY_PLACEHOLDER_41","KEY_PLACEHOLDER_42","KEY_PLACEHOLDER_43","KEY_PLACEHOLDER_44","KEY_PLACEHOLDER_45","KEY_PLACEHOLDER_46","KEY_PLACEHOLDER_47","KEY_PLACEHOLDER_48","KEY_PLACEHOLDER_49",
			"KEY_PLACEHOLDER_50","KEY_PLACEHOLDER_51","KEY_PLACEHOLDER_52","KEY_PLACEHOLDER_53","KEY_PLACEHOLDER_54","KEY_PLACEHOLDER_55","KEY_PLACEHOLDER_56","KEY_PLACEHOLDER_57","KEY_PLACEHOLDER_58","KEY_PLACEHOLDER_59",
			"KEY_PLACEHOLDER_60","KEY_PLACEHOLDER_61","KEY_PLACEHOLDER_62","KEY_PLACEHOLDER_63","KEY_PLACEHOLDER_64","KEY_PLACEHOLDER_65","KEY_PLACEHOLDER_66","KEY_PLACEHOLDER_67","KEY_PLACEHOLDER_68","KEY_PLACEHOLDER_69",
			"KEY_PLACEHOLDER_70","KEY_PLACEHOLDER_71","KEY_PLACEHOLDER_72","KEY_PLACEHOLDER_73","KEY_PLACEHOLDER_74","KEY_PLACEHOLDER_75","KEY_PLACEHOLDER_76","KEY_PLACEHOLDER_77","KEY_PLACEHOLDER_78","KEY_PLACEHOLDER_79",
			"KEY_PLACEHOLDER_80","KEY_PLACEHOLDER_81","KEY_PLACEHOLDER_82","KEY_PLACEHOLDER_83","KEY_PLACEHOLDER_84","KEY_PLACEHOLDER_85","KEY_PLACEHOLDER_86","KEY_PLACEHOLDER_87","KEY_PLACEHOLDER_88","KEY_PLACEHOLDER_89",
			"KEY_PLACEHOLDER_90","KEY_PLACEHOLDER_91","KEY_PLACEHOLDER_92","KEY_PLACEHOLDER_93","KEY_PLACEHOLDER_94","KEY_PLACEHOLDER_95","KEY_PLACEHOLDER_96","KEY_PLACEHOLDER_97","KEY_PLACEHOLDER_98","KEY_PLACEHOLDER_99"};
	
	/**
	 * 返回0-98之间的数
	 * @return
	 */
	public static int subdix(){
		// A new unseeded Random is created on each call, so the pick cannot be reproduced.
		Random random= new Random();
		return random.nextInt(length);
	}
	
	public static String getString(int subdix){
		// Each round hashes the 32-character lowercase hex text of the previous round, not its raw
		// bytes. An index outside 0 to 99 throws ArrayIndexOutOfBoundsException.
		return getMd5Str(getMd5Str(getMd5Str(strs[subdix])));
	}
	
	public static String getMd5Str(String str){
		MessageDigest md5 = null;
		try {
			// If the platform has no MD5 provider, the whole process exits with status -1.
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			// The UTF-8 bytes of str are hashed. A null str throws NullPointerException, which
			// neither catch handles.
			md5.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// MD5 yields 16 bytes, which become 32 hex characters.
		byte[] byteArray = md5.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++){
			// The 0xFF mask stops sign extension, so byte -1 becomes ff. toHexString drops a
			// leading zero, so 0x0A gives a, which is padded here to 0a.
			if(Integer.toHexString(0xFF & byteArray[i] ).length() == 1){
				md5StrBuff.append("0").append( Integer.toHexString(0xFF & byteArray[i] ));
			}else{
				md5StrBuff.append( Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}
}
