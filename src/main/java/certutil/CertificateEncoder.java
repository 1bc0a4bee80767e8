package certutil;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class CertificateEncoder {
    
    /**
     * Any exception yields null instead of propagating, so callers must check for null.
     */
    public static byte[] encode(AlgorithmIdentifier tbsCertificate, ASN1Encodable signature) {
        
        try {
            SubjectPublicKeyInfo cert = new SubjectPublicKeyInfo(tbsCertificate, signature);
            return toDer(cert);
                
        } catch(Exception ex) {
            
            return null;
        }
    }
        
    /**
     * An encoding failure also returns null.
     */
    public static byte[] toDer(SubjectPublicKeyInfo cert) {
        
        try {
            
            return cert.getEncoded("DER");    // gets byte[]
                        
        } catch(Exception ex) {
            
            return null;
        }
    }
}
