// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served): a scheduled job.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
