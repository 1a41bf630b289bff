/*
 * Drives the downloader built by DownloaderConfig and records listener callbacks as text in heard,
 * so one string comparison checks both which events fired and their order. One case serves ranged
 * parts from a local HTTP server and compares the joined file byte for byte; the other asks for a
 * path that does not exist and expects a failure with no file left.
 */
package com.gallania.amazing.downloader;

import com.gallania.amazing.AppCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WolfDownloaderTest extends AppCase {

    /**
     * Only size, success and failure append here; progress, pause and stop are ignored, so a full
     * run reads as "size N;done;".
     */
    private final StringBuilder heard = new StringBuilder();

    private void download(String url, File dir) {
        new DownloaderConfig().setThreadNum(3).setDownloadUrl(url).setSaveDir(dir).setFileName("f.bin")
                .setDownloadListener(new DownloadProgressListener() {
                    public void onDownloadTotalSize(int totalSize) { heard.append("size ").append(totalSize).append(';'); }
                    public void updateDownloadProgress(int size, float percent, float speed) { }
                    public void onDownloadSuccess(String filePath) { heard.append("done;"); }
                    public void onDownloadFailed() { heard.append("failed;"); }
                    public void onPauseDownload() { }
                    public void onStopDownload() { }
                }).buildWolf(null).startDownload();
    }

    /** A server that answers each range request with 206 and the asked-for bytes. */
    @Test
    public void rangedPartsJoinIntoTheWholeFile() throws Exception {
        byte[] body = new byte[50000];
        new Random(1).nextBytes(body);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/f", ex -> {
            // The header has the form "bytes=a-b", and substring(6) drops the "bytes=" prefix;
            // both ends count, so a request for 0-99 is answered with b - a + 1 = 100 bytes.
            String[] ab = ex.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]);
            ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + body.length);
            ex.sendResponseHeaders(206, b - a + 1);
            ex.getResponseBody().write(body, a, b - a + 1);
            ex.close();
        });
        // A cached pool lets the part requests from the three threads be answered at the same time
        // instead of one after another.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        File dir = Files.createTempDirectory("wolf").toFile();
        download("http://127.0.0.1:" + http.getAddress().getPort() + "/f", dir);
        assertTrue(await(() -> heard.toString().endsWith("done;")));
        http.stop(0);
        assertEquals("size 50000;done;", heard.toString());
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "f.bin").toPath()));
    }

    @Test
    public void aMissingFileFailsAndLeavesNothing() throws Exception {
        File dir = Files.createTempDirectory("wolf").toFile();
        download(server.baseUrl().replace("api/", "files/none.apk"), dir);
        assertTrue(await(() -> heard.toString().equals("failed;")));
        assertFalse(new File(dir, "f.bin").exists());
    }
}
