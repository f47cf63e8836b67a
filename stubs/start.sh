#!/usr/bin/env bash
# Starts what the application needs on this machine, in place of the real hosts:
#   - MariaDB (the real server, Debian's mariadb-server): database pptk_ai (pptk_ai_test for the
#     tests), user pptk/pptk, 127.0.0.1:3306
#   - s3rver (npm package, stands in for MinIO object storage): http://127.0.0.1:4568, keys S3RVER/S3RVER
#   - stubs/stand_in.py (stands in for the OpenAI API, the Google and Microsoft OAuth providers over
#     HTTPS on 127.0.0.1:443, and the document-processing service over HTTP on 127.0.0.1:8000)
# and makes stubs/run/: the hosts file (-Djdk.net.hosts.file), the self-signed certificate and the
# truststore (-Djavax.net.ssl.trustStore, password changeit).
# Idempotent: installs, creates and starts only what is missing. Runs from anywhere.
set -e

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
cd "$ROOT"
RUN=stubs/run
BUCKET="${S3_BUCKET:-pptk-ai}"
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO="sudo"

NAMES="api.openai.com oauth2.googleapis.com openidconnect.googleapis.com www.googleapis.com accounts.google.com login.microsoftonline.com graph.microsoft.com localhost $(hostname)"

answers() { timeout 1 bash -c "exec 3<>/dev/tcp/127.0.0.1/$1" 2>/dev/null; }

wait_for() { # port name log
    for _ in $(seq 1 60); do
        answers "$1" && return 0
        sleep 0.5
    done
    echo "start.sh: $2 does not answer on 127.0.0.1:$1" >&2
    [ -n "$3" ] && [ -f "$3" ] && tail -n 30 "$3" >&2
    exit 1
}

mkdir -p "$RUN/s3"

# --- packages -------------------------------------------------------------------------------
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1 \
        && [ ! -x /usr/sbin/mariadbd ] && [ ! -x /usr/sbin/mysqld ]; then
    $SUDO apt-get update
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
fi
if [ ! -d stubs/node_modules ]; then
    (cd stubs && npm ci --no-audit --no-fund)
fi

# --- MariaDB --------------------------------------------------------------------------------
if ! answers 3306; then
    # No systemd here: Debian's init script starts mysqld_safe, detached from this shell.
    $SUDO setsid service mariadb start </dev/null >"$RUN/mariadb-start.log" 2>&1 \
        || { $SUDO setsid nohup mysqld_safe --user=mysql </dev/null >>"$RUN/mariadb-start.log" 2>&1 & }
    wait_for 3306 MariaDB "$RUN/mariadb-start.log"
fi
$SUDO mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS pptk_ai CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE DATABASE IF NOT EXISTS pptk_ai_test CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'pptk'@'127.0.0.1' IDENTIFIED BY 'pptk';
CREATE USER IF NOT EXISTS 'pptk'@'localhost' IDENTIFIED BY 'pptk';
GRANT ALL PRIVILEGES ON `pptk_ai%`.* TO 'pptk'@'127.0.0.1';
GRANT ALL PRIVILEGES ON `pptk_ai%`.* TO 'pptk'@'localhost';
SQL

# --- stubs/run: hosts file, certificate, truststore ---------------------------------------------
echo "127.0.0.1 $NAMES" >"$RUN/hosts"
if [ ! -f "$RUN/cert.pem" ] || [ ! -f "$RUN/key.pem" ]; then
    SAN="IP:127.0.0.1"
    for n in $NAMES; do SAN="$SAN,DNS:$n"; done
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -sha256 \
        -subj "/CN=pptk-ai stand-in" -addext "subjectAltName=$SAN" -addext "extendedKeyUsage=serverAuth" \
        -keyout "$RUN/key.pem" -out "$RUN/cert.pem" 2>/dev/null
    rm -f "$RUN/truststore.p12"
fi
if [ ! -f "$RUN/truststore.p12" ]; then
    keytool -importcert -noprompt -alias pptk-ai-stand-in -file "$RUN/cert.pem" \
        -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
fi

# --- s3rver (MinIO stand-in) and stand_in.py ------------------------------------------------------
if ! answers 4568; then
    # --configure-bucket creates the bucket at start (it is kept in stubs/run/s3 across runs);
    # it takes a variable number of arguments, so it stays last.
    setsid nohup stubs/node_modules/.bin/s3rver -d "$RUN/s3" -a 127.0.0.1 -p 4568 -s \
        --configure-bucket "$BUCKET" </dev/null >"$RUN/s3rver.log" 2>&1 &
fi
if ! answers 443 || ! answers 8000; then
    setsid nohup python3 -u stubs/stand_in.py </dev/null >"$RUN/stand_in.log" 2>&1 &
fi
wait_for 4568 s3rver "$RUN/s3rver.log"
wait_for 443 stand_in.py "$RUN/stand_in.log"
wait_for 8000 stand_in.py "$RUN/stand_in.log"
echo "start.sh: MariaDB :3306, s3rver :4568 (bucket $BUCKET), stand_in.py :443 and :8000 are up"
