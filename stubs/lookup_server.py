#!/usr/bin/env python3
"""Stand-in for the IP lookup service that the Home screen asks (json.geoiplookup.io).

Usage: lookup_server.py PORT [TABLE]. Listens on 127.0.0.1:PORT and answers every GET with the JSON
keys the app reads (ip, country_name, country_code, city, isp, district, timezone_name) for the
caller's address, looked up in TABLE (lookup-table.tsv beside this file): one address range a line,
then those values, tab-separated. ip is the caller's address; an address in no range gets 404.
"""
import ipaddress
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

KEYS = ["country_name", "country_code", "city", "isp", "district", "timezone_name"]


def load(path):
    table = []
    with open(path, encoding="utf-8") as rows:
        for row in rows:
            if row.strip() and not row.startswith("#"):
                network, *values = row.rstrip("\n").split("\t")
                table.append((ipaddress.ip_network(network), dict(zip(KEYS, values))))
    return table


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        caller = ipaddress.ip_address(self.client_address[0])
        values = next((v for network, v in TABLE if caller.version == network.version and caller in network), None)
        status, answer = (200, dict(ip=str(caller), **values)) if values else (404, {"error": "address not in table"})
        body = json.dumps(answer).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    TABLE = load(sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "lookup-table.tsv"))
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
