package com.lansanix.catvoices.da;

import java.net.URLEncoder;
import java.util.LinkedList;

/**
 * Queues log lines and posts them to the log address on a worker thread, started when a line
 * arrives and none is running. A line whose post fails is dropped.
 */
public class UpThread implements Runnable {
    private final LinkedList<String> lines = new LinkedList<>();
    private Thread worker = null;

    public synchronized void add(String line) {
        lines.add(line);
        // At most one worker runs. worker is only set and cleared while holding this object's
        // lock.
        if (worker == null) {
            worker = new Thread(this, "UpThread");
            // Daemon, so a pending upload never keeps the JVM from exiting.
            worker.setDaemon(true);
            worker.start();
        }
    }

    private synchronized String next() {
        String line = lines.poll();
        // Cleared in the same locked step that finds the queue empty. A line added right after
        // therefore starts a new worker.
        if (line == null) worker = null;
        return line;
    }

    @Override
    public void run() {
        String line;
        while ((line = next()) != null) {
            try {
                Util.httpRequest(Const.getLogApi(), "POST", "msg=" + URLEncoder.encode(line, "utf-8"), 30);
            } catch (Exception e) {
                Util.d("UpThread>>" + e.getMessage());
            }
        }
    }
}
