package certutil;

public class CertificateEncoder {
    
    /**
     * Any exception yields null instead of propagating, so callers must check for null.
     */
    public static byte[] encode(i7.a_2 tbsCertificate, x6.e_2 signature) {
        
        try {
            i7.e_2 cert = new i7.e_2(tbsCertificate, signature);
            return toDer(cert);
                
        } catch(Exception ex) {
            
            return null;
        }
    }
        
    /**
     * An encoding failure also returns null.
     */
    public static byte[] toDer(i7.e_2 cert) {
        
        try {
            
            return cert.k("DER");    // gets byte[]
                        
        } catch(Exception ex) {
            
            return null;
        }
    }
}
