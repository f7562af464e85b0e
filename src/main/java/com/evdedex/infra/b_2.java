package com.evdedex.infra;

/**
 * One step of the messaging flow (a request, task or command) that starts its work when executed;
 * its outcome goes to the callback it was given.
 */
public interface b_2 {

    void execute();
}
