# Stand-in for remote services the application calls, for local runs and tests:
#   - the OpenAI API (api.openai.com: /v1/files, /v1/responses, /v1/chat/completions),
#   - the Google OAuth provider (oauth2.googleapis.com/token, openidconnect.googleapis.com/v1/userinfo),
#   - the Microsoft OAuth provider (login.microsoftonline.com/<tenant>/oauth2/v2.0/token,
#     graph.microsoft.com/v1.0/me),
#   - the document-processing service (/matter/file-process, /matter/file-delete).
# The first three are served over HTTPS on 127.0.0.1:443 (certificate and key from stubs/run/,
# made by stubs/start.sh) and told apart by the Host header; the document-processing service is
# plain HTTP on 127.0.0.1:8000.
# Nothing is canned: answers are computed from the requests. The OAuth authorization code is the
# email of the person signing in. Python 3 standard library only.

import base64
import hashlib
import json
import os
import re
import secrets
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
RUN_DIR = os.path.join(HERE, "run")
CERT_FILE = os.path.join(RUN_DIR, "cert.pem")
KEY_FILE = os.path.join(RUN_DIR, "key.pem")
BIND = "127.0.0.1"
HTTPS_PORT = int(os.environ.get("STAND_IN_HTTPS_PORT", "443"))
DOC_PORT = int(os.environ.get("STAND_IN_DOC_PORT", "8000"))

# Files uploaded to the OpenAI stand-in: id -> {"filename", "bytes", "purpose", "created_at"}
FILES = {}
FILES_LOCK = threading.Lock()
PRINT_LOCK = threading.Lock()


def log(line):
    with PRINT_LOCK:
        sys.stdout.write(line + "\n")
        sys.stdout.flush()


class HttpError(Exception):
    def __init__(self, status, body):
        super().__init__(status)
        self.status = status
        self.body = body


def openai_error(status, message, err_type="invalid_request_error", param=None, code=None):
    return HttpError(status, {"error": {"message": message, "type": err_type, "param": param, "code": code}})


def parse_multipart(content_type, body):
    """Returns {name: (filename or None, bytes)} for a multipart/form-data body."""
    m = re.search(r'boundary="?([^";]+)"?', content_type or "")
    if not m:
        raise openai_error(400, "Expected a multipart/form-data body with a boundary")
    delimiter = b"--" + m.group(1).encode("latin-1")
    fields = {}
    for chunk in body.split(delimiter)[1:]:
        if chunk.startswith(b"--"):
            break
        chunk = chunk[2:] if chunk.startswith(b"\r\n") else chunk.lstrip(b"\n")
        head, sep, data = chunk.partition(b"\r\n\r\n")
        if not sep:
            head, sep, data = chunk.partition(b"\n\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        elif data.endswith(b"\n"):
            data = data[:-1]
        headers = head.decode("utf-8", "replace")
        disp = next((h for h in re.split(r"\r?\n", headers) if h.lower().startswith("content-disposition")), "")
        name = re.search(r'\bname="([^"]*)"', disp)
        filename = re.search(r'\bfilename="([^"]*)"', disp)
        if name:
            fields[name.group(1)] = (filename.group(1) if filename else None, data)
    return fields


def text_of_parts(content, files_out, texts_out):
    """Collects file names (input_file / file parts) and texts (strings, input_text / text /
    output_text parts) of one message content, in order."""
    if content is None:
        return
    if isinstance(content, str):
        texts_out.append(content)
        return
    if isinstance(content, dict):
        content = [content]
    for part in content:
        if isinstance(part, str):
            texts_out.append(part)
            continue
        if not isinstance(part, dict):
            continue
        ptype = part.get("type")
        if ptype in ("input_file", "file"):
            file_id = part.get("file_id")
            if file_id is None and isinstance(part.get("file"), dict):
                file_id = part["file"].get("file_id")
            with FILES_LOCK:
                f = FILES.get(file_id)
            if f is None:
                raise openai_error(404, "No such File object: %s" % file_id, param="file_id")
            files_out.append(f["filename"])
        elif ptype in ("input_text", "text", "output_text") or (ptype is None and "text" in part):
            texts_out.append(part.get("text") or "")


def compute_reply(model, messages):
    files, texts = [], []
    for msg in messages:
        if isinstance(msg, str):
            texts.append(msg)
        elif isinstance(msg, dict):
            text_of_parts(msg.get("content"), files, texts)
    return "model=%s\nfiles=%s\n%s" % (model, ",".join(files), "\n".join(texts))


def pseudo_jwt(claims):
    def b64(obj):
        return base64.urlsafe_b64encode(json.dumps(obj, separators=(",", ":")).encode()).rstrip(b"=").decode()
    return "%s.%s.%s" % (b64({"alg": "none", "typ": "JWT"}), b64(claims), "")


def stable_id(email, digits=None):
    h = hashlib.sha256(email.lower().encode("utf-8")).hexdigest()
    if digits:
        return str(int(h, 16))[:digits]
    return "%s-%s-%s-%s-%s" % (h[0:8], h[8:12], h[12:16], h[16:20], h[20:32])


def email_from_token(token):
    if token and token.startswith("tok-") and len(token) > 4:
        return token[4:]
    return None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "stand-in/1.0"

    # ---- plumbing -------------------------------------------------------------------------
    def log_message(self, fmt, *args):
        pass

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length > 0 else b""

    def send_json(self, status, obj):
        data = json.dumps(obj, indent=2).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)
        return status

    def params(self, body):
        """Query parameters merged with an urlencoded form body (body wins). JustAuth puts the
        code into the token URL without encoding it, so a '+' in a query (as in a+b@example.com)
        is kept as a plus sign."""
        split = urlsplit(self.path)
        query = split.query.replace("+", "%2B")
        params = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}
        ctype = (self.headers.get("Content-Type") or "").lower()
        if body and ("x-www-form-urlencoded" in ctype or not ctype):
            try:
                form = parse_qs(body.decode("utf-8"), keep_blank_values=True)
                params.update({k: v[-1] for k, v in form.items()})
            except UnicodeDecodeError:
                pass
        return params

    def bearer(self):
        auth = self.headers.get("Authorization") or ""
        if auth[:7].lower() == "bearer ":
            return auth[7:].strip()
        return ""

    def handle_any(self):
        body = self.read_body()
        path = urlsplit(self.path).path
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        try:
            status = self.route(host, path, body)
        except HttpError as e:
            status = self.send_json(e.status, e.body)
        except Exception as e:  # report, do not die
            status = self.send_json(500, {"error": {"message": "stand-in failure: %r" % (e,)}})
        if self.server.label == "doc":
            shown = body[:4000].decode("utf-8", "replace").replace("\r", "\\r").replace("\n", "\\n")
            log("doc %s %s body=%s%s -> %s" % (self.command, self.path, shown, "..." if len(body) > 4000 else "", status))
        else:
            log("%s %s %s %s -> %s" % (self.server.label, self.command, host, self.path, status))

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = handle_any

    # ---- routing --------------------------------------------------------------------------
    def route(self, host, path, body):
        if self.server.label == "doc":
            return self.document_processing(path, body)
        if host == "api.openai.com":
            return self.openai(path, body)
        if host == "oauth2.googleapis.com":
            return self.google_token(path, body)
        if host == "openidconnect.googleapis.com":
            return self.google_userinfo(path, body)
        if host == "login.microsoftonline.com":
            return self.microsoft_token(path, body)
        if host == "graph.microsoft.com":
            return self.microsoft_me(path, body)
        return self.send_json(404, {"error": {"message": "stand-in: nothing served at %s%s" % (host, path)}})

    # ---- document-processing service -------------------------------------------------------
    def document_processing(self, path, body):
        return self.send_json(200, {"code": 0})

    # ---- OpenAI ---------------------------------------------------------------------------
    def openai(self, path, body):
        if not self.bearer():
            raise openai_error(401, "You didn't provide an API key. You need to provide your API key in an "
                                    "Authorization header using Bearer auth (i.e. Authorization: Bearer YOUR_KEY).",
                               code=None)
        if path == "/v1/files" and self.command == "POST":
            fields = parse_multipart(self.headers.get("Content-Type"), body)
            if "file" not in fields:
                raise openai_error(400, "Missing required parameter: 'file'.", param="file")
            purpose = (fields.get("purpose") or (None, b""))[1].decode("utf-8", "replace")
            if not purpose:
                raise openai_error(400, "Missing required parameter: 'purpose'.", param="purpose")
            filename, data = fields["file"]
            file_id = "file-" + secrets.token_hex(12)
            entry = {"filename": filename or "file", "bytes": data, "purpose": purpose, "created_at": int(time.time())}
            with FILES_LOCK:
                FILES[file_id] = entry
            return self.send_json(200, self.file_object(file_id, entry))
        if path == "/v1/responses" and self.command == "POST":
            req = self.json_body(body)
            model = req.get("model")
            inp = req.get("input")
            messages = [inp] if isinstance(inp, (str, dict)) else (inp or [])
            text = compute_reply(model, messages)
            return self.send_json(200, {
                "id": "resp_" + secrets.token_hex(16),
                "object": "response",
                "created_at": int(time.time()),
                "status": "completed",
                "model": model,
                "output": [{
                    "id": "msg_" + secrets.token_hex(16),
                    "type": "message",
                    "status": "completed",
                    "role": "assistant",
                    "content": [{"type": "output_text", "text": text, "annotations": []}],
                }],
            })
        if path == "/v1/chat/completions" and self.command == "POST":
            req = self.json_body(body)
            model = req.get("model")
            text = compute_reply(model, req.get("messages") or [])
            return self.send_json(200, {
                "id": "chatcmpl-" + secrets.token_hex(12),
                "object": "chat.completion",
                "created": int(time.time()),
                "model": model,
                "choices": [{
                    "index": 0,
                    "message": {"role": "assistant", "content": text},
                    "finish_reason": "stop",
                }],
            })
        raise openai_error(404, "Invalid URL (%s %s)" % (self.command, path))

    @staticmethod
    def file_object(file_id, entry):
        return {"id": file_id, "object": "file", "bytes": len(entry["bytes"]), "created_at": entry["created_at"],
                "filename": entry["filename"], "purpose": entry["purpose"]}

    @staticmethod
    def json_body(body):
        try:
            req = json.loads(body.decode("utf-8") or "null")
        except (UnicodeDecodeError, ValueError) as e:
            raise openai_error(400, "We could not parse the JSON body of your request: %s" % e)
        if not isinstance(req, dict):
            raise openai_error(400, "The request body must be a JSON object.")
        if not req.get("model"):
            raise openai_error(400, "Missing required parameter: 'model'.", param="model")
        return req

    # ---- Google ---------------------------------------------------------------------------
    def google_token(self, path, body):
        if path != "/token":
            raise HttpError(404, {"error": "not_found", "error_description": "No such endpoint: %s" % path})
        p = self.params(body)
        email = p.get("code", "").strip()
        if not email:
            raise HttpError(400, {"error": "invalid_grant", "error_description": "Missing required parameter: code"})
        return self.send_json(200, {
            "access_token": "tok-" + email,
            "expires_in": 3600,
            "token_type": "Bearer",
            "scope": "openid https://www.googleapis.com/auth/userinfo.email https://www.googleapis.com/auth/userinfo.profile",
            "id_token": pseudo_jwt({"iss": "https://accounts.google.com", "aud": p.get("client_id", ""),
                                    "sub": stable_id(email, 21), "email": email, "email_verified": True,
                                    "iat": int(time.time()), "exp": int(time.time()) + 3600}),
        })

    def google_userinfo(self, path, body):
        if path != "/v1/userinfo":
            raise HttpError(404, {"error": "not_found", "error_description": "No such endpoint: %s" % path})
        email = email_from_token(self.bearer()) or email_from_token(self.params(body).get("access_token", ""))
        if not email:
            raise HttpError(401, {"error": "invalid_request", "error_description": "Invalid Credentials"})
        return self.send_json(200, {
            "sub": stable_id(email, 21),
            "name": email.split("@")[0],
            "given_name": email.split("@")[0],
            "picture": "",
            "email": email,
            "email_verified": True,
            "locale": "en",
        })

    # ---- Microsoft ------------------------------------------------------------------------
    def microsoft_token(self, path, body):
        if not re.fullmatch(r"/[^/]+/oauth2/v2\.0/token", path):
            raise HttpError(404, {"error": "invalid_request", "error_description": "No such endpoint: %s" % path})
        p = self.params(body)
        email = p.get("code", "").strip()
        if not email:
            raise HttpError(400, {"error": "invalid_grant",
                                  "error_description": "AADSTS900144: The request body must contain the parameter 'code'."})
        return self.send_json(200, {
            "token_type": "Bearer",
            "scope": p.get("scope") or "User.Read",
            "expires_in": 3600,
            "ext_expires_in": 3600,
            "access_token": "tok-" + email,
        })

    def microsoft_me(self, path, body):
        if path != "/v1.0/me":
            raise HttpError(404, {"error": {"code": "Request_ResourceNotFound", "message": "No such resource: %s" % path}})
        email = email_from_token(self.bearer())
        if not email:
            raise HttpError(401, {"error": {"code": "InvalidAuthenticationToken",
                                            "message": "Access token is empty or invalid."}})
        name = email.split("@")[0]
        return self.send_json(200, {
            "@odata.context": "https://graph.microsoft.com/v1.0/$metadata#users/$entity",
            "id": stable_id(email),
            "displayName": name,
            "givenName": name,
            "surname": None,
            "mail": email if "@" in email else None,  # Graph gives no mail for an account without a mailbox
            "userPrincipalName": email,
            "officeLocation": None,
            "preferredLanguage": "en-US",
        })


class Server(ThreadingHTTPServer):
    daemon_threads = True
    allow_reuse_address = True

    def __init__(self, addr, label, ssl_context=None):
        super().__init__(addr, Handler)
        self.label = label
        if ssl_context is not None:
            # The handshake happens on the first read, in the request's own thread.
            self.socket = ssl_context.wrap_socket(self.socket, server_side=True, do_handshake_on_connect=False)

    def handle_error(self, request, client_address):
        # Port probes and aborted handshakes are not worth a traceback.
        err = sys.exc_info()[1]
        if not isinstance(err, (ssl.SSLError, ConnectionError, OSError)):
            super().handle_error(request, client_address)


def main():
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(CERT_FILE, KEY_FILE)
    https = Server((BIND, HTTPS_PORT), "https", ctx)
    doc = Server((BIND, DOC_PORT), "doc")
    threading.Thread(target=doc.serve_forever, daemon=True).start()
    log("stand-in: HTTPS on %s:%d (OpenAI, Google, Microsoft), HTTP on %s:%d (document processing)"
        % (BIND, HTTPS_PORT, BIND, DOC_PORT))
    https.serve_forever()


if __name__ == "__main__":
    main()
