/*
 * Wraps raw bytes in a CMS SignedData structure using Bouncy Castle. A content signer is built
 * from the private key and the algorithm name in DbSignatureAlgorithm, and it is paired with the
 * chain's first certificate as the signer. The whole chain is attached as embedded certificates.
 * The encoded structure is returned as a success, and any exception thrown along the way becomes a
 * generic error instead of propagating.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import java.security.PrivateKey
import java.security.cert.X509Certificate
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.SignerInfoGenerator
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.DigestCalculatorProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.koin.core.annotation.Factory

@Factory
internal class CMSSignedDataGenerator {

    fun sign(
        data: ByteArray,
        privateKey: PrivateKey,
        signatureAlgorithm: DbSignatureAlgorithm,
        certificateChain: List<X509Certificate>
    ): BaseResult<ByteArray, DeviceBindingError> {
        return try {
            val typedData = CMSProcessableByteArray(data)
            // The key must fit the algorithm name; an unknown name or a mismatched key throws here
            // and lands in the catch below.
            val sigGen: ContentSigner = JcaContentSignerBuilder(signatureAlgorithm.algorithmName)
                .build(privateKey)
            val digCalcProv: DigestCalculatorProvider =
                JcaDigestCalculatorProviderBuilder().build()
            val jcaSigInfoGen: SignerInfoGenerator = JcaSignerInfoGeneratorBuilder(digCalcProv)
                .build(sigGen, JcaX509CertificateHolder(certificateChain[0]))
            val generator = org.bouncycastle.cms.CMSSignedDataGenerator()
            generator.addSignerInfoGenerator(jcaSigInfoGen)
            val jcaCertStore = JcaCertStore(certificateChain)
            generator.addCertificates(jcaCertStore)
            // Passing true encapsulates the data inside the structure, so the output carries the
            // content as well as its signature.
            val signedData: CMSSignedData = generator.generate(typedData, true)
            signedData.encoded.toSuccessResult()
        } catch (exception: Exception) {
            exception.toGenericError()
        }
    }
}
