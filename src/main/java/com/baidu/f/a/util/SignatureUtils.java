/*
 * Builds an identity string for the app. The first signing certificate of the context's package is
 * hashed with SHA-1 over its encoded form and written as upper-case hex in colon-separated pairs.
 * A semicolon and the package name follow, giving the form "AB:CD:…:EF;" plus the package name.
 */
package com.baidu.f.a.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Signature工具类，用于获取应用签名证书的SHA1指纹
 */
public class SignatureUtils {

    /**
     * 获取签名SHA1指纹与包名，以分号分隔
     *
     * @param context 上下文
     * @return 签名SHA1指纹;包名
     */
    public static String getSignatureKey(Context context) {
        String packageName = context.getPackageName();
        return getCertFingerprint(context, packageName) + ";" + packageName;
    }

    /**
     * 获取签名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 签名
     */
    private static String getCertFingerprint(Context context, String packageName) {
        X509Certificate cert;
        String sig = "";
        try {
            Signature[] signatures;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 onward SigningInfo is used: several signers give the APK content
                // signers, and a single signer gives the certificate history. Older releases read
                // the signatures field, and in every case only index 0 is used.
                SigningInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (info.hasMultipleSigners()) {
                    signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } else {
                    signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getSigningCertificateHistory();
                }
            } else {
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }

            byte[] certificate = signatures[0].toByteArray();
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certificate));
            sig = getCertSha1Hex(cert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < sig.length(); i++) {
            stringBuffer.append(sig.charAt(i));
            // A colon follows each odd index except the last, so "ABCD12" becomes "AB:CD:12", and
            // a 40-digit SHA-1 gets 19 colons.
            if (i > 0 && i % 2 == 1 && i < sig.length() - 1) {
                stringBuffer.append(":");
            }
        }
        return stringBuffer.toString();
    }

    static String getCertSha1Hex(X509Certificate cert) {
        try {
            // A certificate encoding failure returns null instead of throwing.
            return HexEncoder.toHex(sha1Digest(cert.getEncoded()));
        } catch (CertificateEncodingException e) {
            return null;
        }
    }

    static byte[] sha1Digest(byte[] input) {
        MessageDigest md;
        try {
            // If the SHA1 digest is unavailable, the method returns null.
            md = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return md.digest(input);
    }

    static class HexEncoder {

        public static String toHex(byte[] sha1sum) {
            char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'A', 'B', 'C', 'D', 'E', 'F'};
            int byteNum = sha1sum.length;
            StringBuilder sb = new StringBuilder(2 * byteNum);
            for (int i = 0; i < byteNum; i++) {
                // Writes the high nibble and then the low nibble. Masking before the shift keeps
                // negative bytes in range, so -1 (0xFF) gives "FF" and 0x3F gives "3F".
                sb.append(hex[(sha1sum[i] & 0xF0) >> 4]);
                sb.append(hex[sha1sum[i] & 0xF]);
            }

            return sb.toString();
        }
    }

}
