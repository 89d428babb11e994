/*
 * Reads the licence picture at args[0] and prints its six fields one per line, then prints each
 * line of words recognised in the picture at args[1].
 */
import license.Info.licenseInfo;
import license.api.infoExtraction;

public class Example {
    public static void main(String[] args) throws Exception {
        licenseInfo info = infoExtraction.getInstance().extractInfo(args[0]);
        System.out.println(String.join("\n", info.getCompanyName(), info.getLegalPerson(), info.getAddress(),
                info.getValidity(), info.getCertificateNumber(), info.getSocialCreditCode()));
        System.out.println(String.join("\n", infoExtraction.getInstance().extractWords(args[1])));
    }
}
