#!/usr/bin/env python3
"""Stand-in for the app's PHP API server (the addresses in controllers/AppConfig), for running
the app here. Not the real server: a small working replacement of the endpoints the app calls.

Usage: python3 stubs/api_server.py PORT stubs/data.json   (PORT 0 takes a free port)

It prints "listening on PORT", then one line for each request it gets: method, path, parameters
and its reply. The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and
http.proxyPort=PORT, so each request names the whole address (POST http://host/api/x.php);
the last part of the path picks the endpoint. Surveys, careers and users' profiles come from
the data file; what the app posts is kept in memory, and every reply is computed from that state.
"""
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(sys.argv[2]) as f:
    data = json.load(f)
surveys = {s["feed_id"]: s for s in data["surveys"]}
users = data["users"]
temp_answers = {}   # (user_id, question_id) -> answer
completed = set()   # (user_id, feed_id)
lock = threading.Lock()


def fail(message):
    return {"error": True, "message": message}


def list_survey(p):
    user = p.get("user_id")
    if user not in users:
        return fail("Unknown user")
    return {"error": False, "surveys": [{"feed_id": feed, "survey_title": s["survey_title"]}
                                        for feed, s in surveys.items() if (user, feed) not in completed]}


def s_message(p):
    survey = surveys.get(p.get("feed_id"))
    if survey is None:
        return fail("Survey not found")
    return {"error": False, "sv_message": survey["sv_message"]}


def questions(p):
    survey = surveys.get(p.get("feed_id"))
    if survey is None:
        return fail("Survey not found")
    return {"error": False, "questions": [dict(q, survey_id=survey["feed_id"]) for q in survey["questions"]]}


def question_temp_response(p):
    survey = surveys.get(p.get("survey_id"))
    if p.get("user_id") not in users or survey is None \
            or p.get("question_id") not in [q["q_id"] for q in survey["questions"]]:
        return fail("Unknown user, survey or question")
    temp_answers[(p["user_id"], p["question_id"])] = p.get("answer", "")
    return {"error": False}


def question_response(p):
    user, survey = p.get("user_id"), surveys.get(p.get("survey_id"))
    if user not in users or survey is None:
        return fail("Unknown user or survey")
    completed.add((user, survey["feed_id"]))
    return {"error": False,
            "price": "%.2f" % sum(float(q["question_amount"]) for q in survey["questions"]),
            "point": str(sum(int(q["question_point"]) for q in survey["questions"]))}


def delete_temp_answers(p):
    user = p.get("user_id")
    if user not in users:
        return fail("Unknown user")
    kept = [key for key in temp_answers if key[0] == user]
    for key in kept:
        del temp_answers[key]
    return {"error": False, "deleted": len(kept)}


def get_careers(p):
    return {"error": False, "occupation": [{"career": career} for career in data["careers"]]}


def profile_info(p):
    profile = users.get(p.get("userid"))
    if profile is None:
        return fail("Unknown user")
    return dict(profile, error=False)


def update_profile(p):
    profile = users.get(p.get("user_id"))
    fields = ("name", "region", "city", "suburb", "occupation")
    if profile is None or not all(p.get(field) for field in fields):
        return fail("Unknown user or missing details")
    profile.update((field, p[field]) for field in fields)
    return {"error": False}


ENDPOINTS = {f.__name__ + ".php": f for f in (list_survey, s_message, questions, question_temp_response,
                                              question_response, delete_temp_answers, get_careers,
                                              profile_info, update_profile)}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        target = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        params = {k: v[0] for k, v in parse_qs(target.query + "&" + body, keep_blank_values=True).items()}
        endpoint = ENDPOINTS.get(target.path.rsplit("/", 1)[-1])
        with lock:
            reply = endpoint(params) if endpoint else fail("No such endpoint")
        print(self.command, target.path, json.dumps(params), "->", json.dumps(reply), flush=True)
        out = json.dumps(reply).encode()
        self.send_response(200 if endpoint else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print("listening on", server.server_address[1], flush=True)
server.serve_forever()
