/*
 * Builds a SubjectPublicKeyInfo from an algorithm identifier and key data and returns its DER
 * encoding as bytes. Both methods catch every exception and return null instead, so callers must
 * check for null.
 */
package certutil;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class CertificateEncoder {
    
    public static byte[] encode(AlgorithmIdentifier algorithmIdentifier, ASN1Encodable keyData) {
        
        try {
            SubjectPublicKeyInfo keyInfo = new SubjectPublicKeyInfo(algorithmIdentifier, keyData);
            // A null from toDer is passed straight back to the caller.
            return toDer(keyInfo);
                
        } catch(Exception ex) {
            
            return null;
        }
    }
        
    public static byte[] toDer(SubjectPublicKeyInfo keyInfo) {
        
        try {
            
            // Asks Bouncy Castle for the DER form of the structure, and any exception thrown here
            // becomes a null result.
            return keyInfo.getEncoded("DER");    // gets byte[]
                        
        } catch(Exception ex) {
            
            return null;
        }
    }
}
