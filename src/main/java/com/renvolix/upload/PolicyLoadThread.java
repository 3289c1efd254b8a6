/*
 * Background thread that loads the saved report policy through its owner's
 * updatePolicyFromLocalFile.
 */
package com.renvolix.upload;

final class PolicyLoadThread extends Thread {

    final ReportPolicyUtil owner;

    PolicyLoadThread(ReportPolicyUtil util) {
        super();
        this.owner = util;
    }

    @Override
    public final void run() {
        owner.updatePolicyFromLocalFile();
    }
}
