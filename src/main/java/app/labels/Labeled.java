/*
 * Key parameter that adds a name to the private or public flag held by Bouncy Castle's
 * AsymmetricKeyParameter.
 */
package app.labels;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class Labeled extends AsymmetricKeyParameter {

    private final String name;

    protected Labeled(boolean isPrivate, String name) {
        super(isPrivate);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
