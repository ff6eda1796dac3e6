#!/usr/bin/env python3
"""Stand-in for the app store's listing pages, which the update check reads.

Usage: store_server.py PORT [TABLE]. Listens on 127.0.0.1:PORT and serves
GET /store/apps/details?id=PACKAGE for each app of TABLE (store-table.tsv beside this file: package,
version and release notes, tab-separated) as a page naming its current version and what is new;
an unknown id gets 404.
"""
import html
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


def load(path):
    with open(path, encoding="utf-8") as rows:
        return {r[0]: r[1:] for r in (row.rstrip("\n").split("\t") for row in rows if row.strip() and not row.startswith("#"))}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        app = parse_qs(url.query).get("id", [""])[0]
        if url.path != "/store/apps/details" or app not in TABLE:
            self.send_error(404)
            return
        version, notes = (html.escape(v) for v in TABLE[app])
        body = (f"<html><body><h1>{html.escape(app)}</h1><div>Current Version</div><span>{version}</span>"
                f"<h2>What's new</h2><div>{notes}</div></body></html>").encode()
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    TABLE = load(sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "store-table.tsv"))
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
