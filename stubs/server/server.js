'use strict';
/*
 * Stand-in for the app's backend (HTTP API under /pa/app/ and the Socket.IO chat server),
 * for local runs and tests; not the real service.
 *
 * All state lives in memory, seeded from data.json at start; nothing is written to disk.
 * Start: `node server.js [port]` (or PORT=8077 node server.js); it listens on 127.0.0.1.
 *   POST /pa/app/<path>   the app's HTTP API, answers {code, msg, data} (code 0 = success)
 *   /socket.io            the chat server (Socket.IO 4, also accepts Engine.IO 3 clients)
 *   GET /public/<name>    seed pictures           GET /files/<id>/<name>  uploaded files
 *   GET /news/<id>        a news article page     GET /notice/<id>        a notice page
 *   GET /qr               makes a pending QR login code and shows its text (the "PC" side)
 *   GET /qr/status?code=  that code's state as JSON
 * Login codes are printed on the console ("login code for <phone>: 123456"), standing in for SMS.
 */
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const Busboy = require('busboy');
const { Server } = require('socket.io');

const HOST = '127.0.0.1';
const PORT = Number(process.env.PORT || process.argv[2] || 8077);
const PAGE_SIZE = 16;
const CODE_TTL = 5 * 60 * 1000; // login and QR codes
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

// ---------------------------------------------------------------- state
const users = new Map(seed.users.map((u) => [u.id, { ...u }]));
const deptNames = new Map();
(function indexDepts(list) {
  for (const d of list) { deptNames.set(d.id, d.name); indexDepts(d.subDepts || []); }
})(seed.departments);
const channels = seed.channels.map((c) => ({ ...c }));
const defaultIds = channels.filter((c) => c.default).map((c) => c.id);
const news = seed.news.map((n) => ({ ...n, clicks: 0 }));
const notices = seed.notices.map((t) => ({ ...t }));
const notifications = seed.notifications.map((n) => ({ ...n, type: n.type || '1', readBy: new Set() })); // type "2": a feedback with its reply

const loginCodes = new Map(); // phone -> {code, expires}
const tokens = new Map(); // token -> userId
const loggedIn = new Set(); // users who have logged in since start (for firstLogin)
const favors = new Map(); // userId -> [newsId], newest first
const subscriptions = new Map(); // userId -> [channelId] (non-default channels only)
const noticeRead = new Map(); // userId -> Set(noticeId)
const groups = new Map(); // groupId -> {id, name, named, owner, members: [userId]}
const uploads = new Map(); // uploadId -> {name, mime, data}
const qrCodes = new Map(); // code -> {status, userId, created}
const pending = new Map(); // userId -> Map(messageId -> chat-message-received payload)
const online = new Map(); // userId -> Set(socket)

let seq = 0;
const nextId = (prefix) => prefix + (++seq) + crypto.randomBytes(2).toString('hex');
let lastTs = 0;
const ts = () => (lastTs = Math.max(Date.now(), lastTs + 1)); // strictly increasing timestamps

// ---------------------------------------------------------------- helpers
const pad = (n) => String(n).padStart(2, '0');
function fmtTime(d = new Date()) {
  return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}`;
}
const byTimeDesc = (a, b) => (a.time < b.time ? 1 : a.time > b.time ? -1 : 0);
const abs = (base, u) => (u && u.startsWith('/') ? base + u : u || '');
const esc = (s) => String(s).replace(/[&<>"']/g, (c) => `&#${c.charCodeAt(0)};`);
const setOf = (map, key) => { if (!map.has(key)) map.set(key, new Set()); return map.get(key); };
const uniq = (list) => [...new Set(list)];

class ApiError extends Error {
  constructor(code, msg) { super(msg); this.code = code; }
}
const fail = (code, msg) => { throw new ApiError(code, msg); };
const need = (cond, msg) => { if (!cond) fail(400, msg); };

function page(list, body) {
  const size = Math.max(1, parseInt(body.pageSize, 10) || PAGE_SIZE);
  const no = Math.max(1, parseInt(body.pageNo, 10) || 1); // pages start at 1 (0 is read as 1)
  return list.slice((no - 1) * size, no * size);
}

function mine(u, base) {
  return { id: u.id, name: u.name, headImg: abs(base, u.headImg), dept: deptNames.get(u.deptId) || '',
    position: u.position, phone: u.phone, email: u.email };
}
function member(u, base, viewerId, group) {
  return { id: u.id, headImg: abs(base, u.headImg), name: u.name, dept: deptNames.get(u.deptId) || '',
    phone: u.phone, position: u.position, type: u.id === viewerId ? '2' : '1',
    isGroupOwner: group && group.owner === u.id ? '1' : '0' };
}
// The address book as a Dept tree; with `only` (a Set of user ids) it keeps those users and
// drops departments left empty.
function deptTree(base, viewerId, only, group) {
  const build = (d) => {
    const subDepts = (d.subDepts || []).map(build).filter((s) => !only || s.memberCount > 0);
    const members = [...users.values()].filter((u) => u.deptId === d.id && (!only || only.has(u.id)))
      .map((u) => member(u, base, viewerId, group));
    const memberCount = members.length + subDepts.reduce((n, s) => n + s.memberCount, 0);
    return { deptName: d.name, memberCount, subDepts, members };
  };
  return seed.departments.map(build).filter((d) => !only || d.memberCount > 0);
}

function newsItem(n, base, userId) {
  const ch = channels.find((c) => c.id === n.channelId);
  return { id: n.id, title: n.title, pictureUrl: abs(base, n.pictureUrl), url: `${base}/news/${n.id}`,
    content: n.content, time: n.time, channelName: ch ? ch.name : '',
    isFavor: (favors.get(userId) || []).includes(n.id) ? '1' : '0' };
}
function noticeItem(t, base, userId) {
  return { id: t.id, title: t.title, time: t.time, url: `${base}/notice/${t.id}`,
    readState: setOf(noticeRead, userId).has(t.id) ? '1' : '0' };
}
const findNews = (id) => news.find((n) => n.id === String(id)) || fail(404, '该新闻不存在');
const subscribedIds = (userId) => uniq([...defaultIds, ...(subscriptions.get(userId) || [])]);
const notificationsOf = (userId) => notifications
  .filter((n) => n.to === 'all' || (Array.isArray(n.to) && n.to.includes(userId))).sort(byTimeDesc);

// ---------------------------------------------------------------- groups
const nameOf = (id) => (users.get(id) || { name: id }).name;
function generatedName(g) {
  const names = g.members.map(nameOf);
  return names.length > 4 ? names.slice(0, 4).join('、') + '等' : names.join('、');
}
function groupFor(userId, groupId) {
  const g = groups.get(String(groupId || ''));
  if (!g) fail(404, '该群聊不存在或已解散');
  if (!g.members.includes(userId)) fail(403, '你已不在该群聊中');
  return g;
}
const ownerOnly = (g, userId, what) => { if (g.owner !== userId) fail(403, `只有群主可以${what}`); };
function membersChanged(g) { if (!g.named) g.name = generatedName(g); }
function userIdList(list, msg) {
  need(Array.isArray(list) && list.length > 0, msg);
  const ids = uniq(list.map(String));
  ids.forEach((id) => users.has(id) || fail(404, `用户 ${id} 不存在`));
  return ids;
}
const socketMembers = (g) => g.members.map((id) => ({ userName: nameOf(id), headImg: users.get(id).headImg }));

// ---------------------------------------------------------------- chat delivery
const encode = (obj) => ({ base64: Buffer.from(JSON.stringify(obj), 'utf8').toString('base64') });
function decode(raw) {
  try {
    if (typeof raw === 'string') raw = JSON.parse(raw);
    if (!raw || typeof raw.base64 !== 'string') return null;
    const obj = JSON.parse(Buffer.from(raw.base64, 'base64').toString('utf8'));
    return obj && typeof obj === 'object' && !Array.isArray(obj) ? obj : null;
  } catch (e) {
    return null;
  }
}
const socketBase = (socket) => `http://${socket.handshake.headers.host || `${HOST}:${PORT}`}`;
// Payloads keep server-relative picture paths; they are made absolute per receiving socket.
function withUrls(p, base) {
  return { ...p, headImg: abs(base, p.headImg), members: (p.members || []).map((m) => ({ ...m, headImg: abs(base, m.headImg) })) };
}
function emitReceived(socket, userId, payload) {
  socket.emit('chat-message-received', encode(withUrls(payload, socketBase(socket))), () => {
    const box = pending.get(userId);
    if (box) box.delete(payload.messageId); // acked: never sent again
  });
}
// Queues a message for a user and sends it to every socket the user has open now.
function enqueue(userId, payload) {
  if (!pending.has(userId)) pending.set(userId, new Map());
  pending.get(userId).set(payload.messageId, payload);
  for (const s of online.get(userId) || []) emitReceived(s, userId, payload);
}
function emitDelivered(sockets, payload) {
  for (const s of sockets) s.emit('chat-message-delivered', encode(withUrls(payload, socketBase(s))));
}

const TYPES = ['p2p', 'group', 'self'];
const CONTENT_TYPES = ['text', 'picture', 'file', 'url'];
// Sends one chat message from `fromId`; the delivered answer goes to `senderSockets`. A share's
// refused target gets no delivered answer (the app records every shared one as sent): the HTTP
// answer reports it.
function sendChat(fromId, msg, senderSockets, share = false) {
  const mid = msg && msg.mid != null ? String(msg.mid) : '';
  // A refusal carries the names a delivery does where the group or the peer exists: for a group,
  // its name, members and the sender; for p2p, the peer.
  const refuse = (errorCode, errorMsg) => {
    const g = msg && msg.type === 'group' ? groups.get(String(msg.to)) : undefined;
    const who = g ? users.get(fromId) : msg && users.get(String(msg.to));
    if (!share) emitDelivered(senderSockets, { mid, messageId: '', timestamp: ts(), errorCode, errorMsg,
      userName: who ? who.name : '', headImg: who ? who.headImg : '', groupName: g ? g.name : '',
      members: g ? socketMembers(g) : [], from: msg ? msg.from : '', to: msg ? msg.to : '', type: msg ? msg.type : '',
      contentType: msg ? msg.contentType : '', content: msg ? msg.content : '' });
    return false;
  };
  if (!fromId) return refuse(401, '未认证，请重新连接');
  if (!msg || !mid || !TYPES.includes(msg.type) || !CONTENT_TYPES.includes(msg.contentType)
      || typeof msg.content !== 'string' || msg.to == null || msg.to === '') return refuse(400, '消息格式错误');
  if (String(msg.from) !== fromId) return refuse(401, '发送者与登录用户不一致');
  const to = String(msg.to);
  let type = msg.type;
  if (type === 'p2p' && to === fromId) type = 'self';
  if (type === 'self' && to !== fromId) type = 'p2p';
  const sender = users.get(fromId);
  const timestamp = ts();
  const messageId = nextId('m');
  const common = { from: fromId, to, type, contentType: msg.contentType, content: msg.content, timestamp, messageId, errorCode: 0, errorMsg: '' };
  if (type === 'group') {
    const g = groups.get(to);
    if (!g || !g.members.includes(fromId)) return refuse(402, '你已不在该群聊中');
    const extra = { groupName: g.name, members: socketMembers(g) };
    g.members.filter((id) => id !== fromId)
      .forEach((id) => enqueue(id, { ...common, ...extra, userName: sender.name, headImg: sender.headImg }));
    emitDelivered(senderSockets, { ...common, ...extra, mid, userName: sender.name, headImg: sender.headImg });
    return true;
  }
  const peer = users.get(to);
  if (!peer) return refuse(404, '对方用户不存在');
  const extra = { groupName: '', members: [] };
  if (type === 'p2p') {
    enqueue(to, { ...common, ...extra, userName: sender.name, headImg: sender.headImg });
  } else { // "self": a note to oneself, copied to the user's other open sockets
    for (const s of online.get(fromId) || []) {
      if (!senderSockets.includes(s)) s.emit('chat-message-received', encode(withUrls({ ...common, ...extra, userName: sender.name, headImg: sender.headImg }, socketBase(s))));
    }
  }
  emitDelivered(senderSockets, { ...common, ...extra, mid, userName: peer.name, headImg: peer.headImg });
  return true;
}

// A "system" line in a group's chat for its members; `gone` lists users who just left or were
// removed, who get their own line with errorCode 402 (the app then hides the group menu).
function systemMessage(g, actorId, text, gone = [], goneText = () => '') {
  const base = { type: 'system', from: actorId, to: g.id, contentType: 'text', groupName: g.name,
    members: socketMembers(g), userName: nameOf(actorId), headImg: (users.get(actorId) || {}).headImg || '' };
  const timestamp = ts();
  for (const id of g.members) {
    enqueue(id, { ...base, content: JSON.stringify({ content: text }), timestamp, messageId: nextId('s'), errorCode: 0, errorMsg: '' });
  }
  for (const id of gone) {
    enqueue(id, { ...base, content: JSON.stringify({ content: goneText(id) }), timestamp, messageId: nextId('s'), errorCode: 402, errorMsg: '你已不在该群聊中' });
  }
}

// ---------------------------------------------------------------- HTTP API
// Each handler gets {body, user, base, upload} and returns {data, msg} (both optional).
const API = {
  'verifycode/login/send': { open: true, fn({ body }) {
    const phone = String(body.phoneNumber || '').trim();
    if (!/^1\d{10}$/.test(phone)) fail(1001, '请输入正确的手机号码');
    if (![...users.values()].some((u) => u.phone === phone)) fail(1002, '该手机号未开通账号');
    const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
    loginCodes.set(phone, { code, expires: Date.now() + CODE_TTL });
    console.log(`login code for ${phone}: ${code}`);
    return { data: { verificationCode: code }, msg: '验证码已发送' };
  } },
  'user/login': { open: true, fn({ body, base }) {
    const phone = String(body.phoneNumber || '').trim();
    const u = [...users.values()].find((x) => x.phone === phone) || fail(1002, '该手机号未开通账号');
    const entry = loginCodes.get(phone);
    if (!entry || entry.expires < Date.now()) fail(1003, '验证码已失效，请重新获取');
    if (String(body.verificationCode || '').trim() !== entry.code) fail(1004, '验证码错误');
    loginCodes.delete(phone);
    const token = crypto.randomBytes(16).toString('hex');
    tokens.set(token, u.id);
    const firstLogin = loggedIn.has(u.id) ? '0' : '1';
    loggedIn.add(u.id);
    return { data: { token, userId: u.id, firstLogin, userInfo: mine(u, base) }, msg: '登录成功' };
  } },
  'user/myinfo': { fn: ({ user, base }) => ({ data: mine(user, base) }) },
  'addressbook/user/detail': { fn({ body, base }) {
    return { data: mine(users.get(String(body.id)) || fail(404, '该用户不存在'), base) };
  } },
  'addressbook/list': { fn: ({ user, base }) => ({ data: deptTree(base, user.id) }) },
  'addressbook/chat/list': { fn: ({ user, base }) => ({ data: deptTree(base, user.id) }) },

  'news/list': { fn({ body, user, base }) {
    const channelId = parseInt(body.channelId, 10);
    if (!channels.some((c) => c.id === channelId)) fail(404, '该栏目不存在');
    const list = news.filter((n) => n.channelId === channelId).sort(byTimeDesc);
    return { data: page(list, body).map((n) => newsItem(n, base, user.id)) };
  } },
  'news/favor/update': { fn({ body, user }) {
    const n = findNews(body.id);
    const list = (favors.get(user.id) || []).filter((id) => id !== n.id);
    const flag = String(body.isFavor);
    need(flag === '0' || flag === '1', 'isFavor 应为 "0" 或 "1"');
    favors.set(user.id, flag === '1' ? [n.id, ...list] : list);
    return { msg: flag === '1' ? '收藏成功' : '已取消收藏' };
  } },
  'news/favor/list': { fn({ body, user, base }) {
    const list = (favors.get(user.id) || []).map((id) => news.find((n) => n.id === id));
    return { data: page(list, body).map((n) => newsItem(n, base, user.id)) };
  } },
  'news/favor/query': { fn: ({ body, user }) => ({ data: { isFavor: (favors.get(user.id) || []).includes(findNews(body.id).id) ? '1' : '0' } }) },
  'news/click': { fn({ body }) { findNews(body.id).clicks++; return {}; } },
  'latest': { fn({ user, base }) {
    const subs = subscribedIds(user.id);
    return { data: {
      bannerList: news.filter((n) => n.banner).sort(byTimeDesc).map((n) => newsItem(n, base, user.id)),
      newsList: news.filter((n) => subs.includes(n.channelId)).sort(byTimeDesc).slice(0, 6).map((n) => newsItem(n, base, user.id)),
      noticeList: [...notices].sort(byTimeDesc).slice(0, 3).map((t) => noticeItem(t, base, user.id)),
    } };
  } },

  'notice/list': { fn: ({ body, user, base }) => ({ data: page([...notices].sort(byTimeDesc), body).map((t) => noticeItem(t, base, user.id)) }) },
  'notice/detail': { fn({ body, user, base }) {
    const t = notices.find((x) => x.id === String(body.id)) || fail(404, '该公告不存在');
    setOf(noticeRead, user.id).add(t.id);
    return { data: { title: t.title, content: t.content, pictureUrl: abs(base, t.pictureUrl), time: t.time } };
  } },

  'channel/list': { fn: ({ user }) => ({ data: {
    channel: channels.map((c) => ({ id: c.id, name: c.name })),
    selectIds: subscriptions.get(user.id) || [],
    defaultId: defaultIds,
  } }) },
  'channel/subscribed/list': { fn: ({ user }) => ({
    data: subscribedIds(user.id).map((id) => channels.find((c) => c.id === id)).map((c) => ({ id: c.id, name: c.name })),
  }) },
  'channel/subscribe': { fn({ body, user }) {
    need(Array.isArray(body.ids), 'ids 应为栏目 id 列表');
    const ids = uniq(body.ids.map((x) => parseInt(x, 10)));
    ids.forEach((id) => channels.some((c) => c.id === id) || fail(404, `栏目 ${id} 不存在`));
    subscriptions.set(user.id, ids.filter((id) => !defaultIds.includes(id)));
    return { msg: '订阅成功' };
  } },

  'feedback/create': { fn({ body, user }) {
    const content = String(body.content || '').trim();
    if (!content) fail(400, '请输入反馈内容');
    if (content.length > 500) fail(400, '反馈内容不能超过500字');
    const now = fmtTime();
    notifications.push({ id: nextId('f'), to: [user.id], type: '2', title: '意见反馈', content, time: now,
      feedbackTime: now, feedbackContent: content, replyTime: '', replyContent: '', readBy: new Set([user.id]) });
    return { msg: '感谢您的反馈' };
  } },
  'platform/notice/list': { fn: ({ body, user }) => ({ data: page(notificationsOf(user.id), body).map((n) => ({
    notificationId: n.id, title: n.title, content: n.content, time: n.time, type: n.type,
    readState: n.readBy.has(user.id) ? '1' : '0' })) }) },
  'platform/notice/detail': { fn({ body, user }) {
    const n = notificationsOf(user.id).find((x) => x.id === String(body.notificationId)) || fail(404, '该消息不存在');
    n.readBy.add(user.id);
    return { data: { notificationId: n.id, type: n.type,
      ndetail: n.type === '1' ? { title: n.title, content: n.content, time: n.time } : null,
      fdetail: n.type === '2' ? { feedbackTime: n.feedbackTime, feedbackContent: n.feedbackContent,
        replyTime: n.replyTime, replyContent: n.replyContent } : null } };
  } },
  'platform/notice/unreadcount': { fn: ({ user }) => ({ data: { count: notificationsOf(user.id).filter((n) => !n.readBy.has(user.id)).length } }) },

  'user/login/qrcode/scan': { fn({ body, user }) {
    const q = liveQr(body.qrVerifyCode);
    if (q.status !== 'pending' && !(q.status === 'scanned' && q.userId === user.id)) fail(3003, '二维码已被使用，请刷新PC端二维码');
    Object.assign(q, { status: 'scanned', userId: user.id });
    return { msg: '扫码成功' };
  } },
  'user/login/qrcode/auth': { fn({ body, user }) {
    const q = liveQr(body.qrVerifyCode);
    if (q.status !== 'scanned' || q.userId !== user.id) fail(3004, '请先扫描PC端二维码');
    const agree = Number(body.agreeLogin) === 1;
    q.status = agree ? 'confirmed' : 'cancelled';
    return { msg: agree ? 'PC端登录已确认' : '已取消PC端登录' };
  } },

  'user/headimg/upload': { upload: true, fn({ user, base, upload }) {
    user.headImg = storeUpload(upload);
    return { data: { headImg: abs(base, user.headImg) }, msg: '头像已更新' };
  } },
  'file/upload': { upload: true, fn: ({ base, upload }) => ({ data: { url: abs(base, storeUpload(upload)) } }) },
  'chat-file/upload': { upload: true, fn: ({ base, upload }) => ({ data: { url: abs(base, storeUpload(upload)) } }) },

  'groupchat/create': { fn({ body, user }) {
    const ids = userIdList(body.userIds, '请选择群成员').filter((id) => id !== user.id);
    need(ids.length > 0, '请选择群成员');
    const g = { id: nextId('g'), owner: user.id, members: [user.id, ...ids], named: false };
    g.name = generatedName(g);
    groups.set(g.id, g);
    systemMessage(g, user.id, `${user.name}创建了群聊，邀请${ids.map(nameOf).join('、')}加入`);
    return { data: { groupId: g.id, groupName: g.name }, msg: '群聊已创建' };
  } },
  'groupchat/member/list': { fn({ body, user, base }) {
    const g = groupFor(user.id, body.groupId);
    const ordered = [g.owner, ...g.members.filter((id) => id !== g.owner)];
    return { data: { groupName: g.name, memberCount: g.members.length,
      members: ordered.map((id) => member(users.get(id), base, user.id, g)) } };
  } },
  'groupchat/member/listbygroup': { fn({ body, user, base }) {
    const g = groupFor(user.id, body.groupId);
    // "list" (or none): every member, for viewing; "delete": the members the caller may pick
    // (to remove, or as the new owner), i.e. all but the caller.
    const ids = body.action === 'delete' ? g.members.filter((id) => id !== user.id) : g.members;
    return { data: deptTree(base, user.id, new Set(ids), g) };
  } },
  'groupchat/member/add': { fn({ body, user }) {
    const g = groupFor(user.id, body.groupId);
    const ids = userIdList(body.userIds, '请选择要添加的成员').filter((id) => !g.members.includes(id));
    need(ids.length > 0, '所选用户已在群聊中');
    g.members.push(...ids);
    membersChanged(g);
    systemMessage(g, user.id, `${user.name}邀请${ids.map(nameOf).join('、')}加入了群聊`);
    return { msg: '已添加' };
  } },
  'groupchat/member/delete': { fn({ body, user }) {
    const g = groupFor(user.id, body.groupId);
    ownerOnly(g, user.id, '移除成员');
    const ids = userIdList(body.userIds, '请选择要移除的成员');
    ids.forEach((id) => g.members.includes(id) || fail(400, `${nameOf(id)}不在该群聊中`));
    need(!ids.includes(user.id), '不能移除自己，请使用退出群聊');
    g.members = g.members.filter((id) => !ids.includes(id));
    membersChanged(g);
    systemMessage(g, user.id, `${user.name}将${ids.map(nameOf).join('、')}移出了群聊`, ids, () => `你已被${user.name}移出群聊`);
    return { msg: '已移除' };
  } },
  'groupchat/groupname/update': { fn({ body, user }) {
    const g = groupFor(user.id, body.groupId);
    ownerOnly(g, user.id, '修改群名称');
    const name = String(body.groupName || '').trim();
    need(name.length > 0 && name.length <= 30, '群名称应为1到30个字');
    Object.assign(g, { name, named: true });
    systemMessage(g, user.id, `${user.name}将群名称修改为“${name}”`);
    return { msg: '群名称已修改' };
  } },
  'groupchat/owner/change': { fn({ body, user }) {
    const g = groupFor(user.id, body.groupId);
    ownerOnly(g, user.id, '转让群主');
    const to = String(body.toUserId || '');
    need(to !== user.id && g.members.includes(to), '请选择一名群成员作为新群主');
    g.owner = to;
    systemMessage(g, user.id, `${user.name}将群主转让给了${nameOf(to)}`);
    return { msg: '群主已转让' };
  } },
  'groupchat/member/cancel': { fn({ body, user }) {
    const g = groupFor(user.id, body.groupId);
    g.members = g.members.filter((id) => id !== user.id);
    if (g.members.length === 0) { groups.delete(g.id); return { msg: '已退出群聊' }; }
    let text = `${user.name}退出了群聊`;
    if (g.owner === user.id) { g.owner = g.members[0]; text += `，${nameOf(g.owner)}成为新群主`; }
    membersChanged(g);
    // The leaver gets no line: the app has just deleted that chat.
    systemMessage(g, user.id, text);
    return { msg: '已退出群聊' };
  } },
  'groupchat/share': { fn({ body, user }) {
    need(Array.isArray(body.to) && body.to.length > 0, '请选择分享对象');
    need(CONTENT_TYPES.includes(body.contentType) && typeof body.content === 'string', '分享内容格式错误');
    const senderSockets = [...(online.get(user.id) || [])];
    let sent = 0;
    for (const target of uniq(body.to.map(String))) {
      const type = groups.has(target) ? 'group' : target === user.id ? 'self' : 'p2p';
      const mid = body.mid != null && body.mid !== '' ? String(body.mid) : nextId('share');
      if (sendChat(user.id, { mid, from: user.id, to: target, type, contentType: body.contentType, content: body.content }, senderSockets, true)) sent++;
    }
    if (!sent) fail(400, '分享失败，请检查分享对象');
    return { msg: '分享成功' };
  } },
};

function liveQr(code) {
  const q = qrCodes.get(String(code || '')) || fail(3001, '二维码无效，请刷新PC端二维码');
  if (Date.now() - q.created > CODE_TTL && (q.status === 'pending' || q.status === 'scanned')) q.status = 'expired';
  if (q.status === 'expired') fail(3002, '二维码已过期，请刷新PC端二维码');
  if (q.status === 'confirmed' || q.status === 'cancelled') fail(3003, '二维码已被使用，请刷新PC端二维码');
  return q;
}

function storeUpload(upload) {
  const id = nextId('u');
  uploads.set(id, upload);
  return `/files/${id}/${encodeURIComponent(upload.name)}`;
}

function readBody(req, limit = 1 << 20) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    let size = 0;
    req.on('data', (c) => { size += c.length; if (size <= limit) chunks.push(c); });
    req.on('end', () => (size > limit ? reject(new ApiError(400, '请求内容过大')) : resolve(Buffer.concat(chunks))));
    req.on('error', reject);
  });
}

function readMultipart(req) {
  return new Promise((resolve, reject) => {
    let bb;
    try {
      bb = Busboy({ headers: req.headers, defParamCharset: 'utf8', limits: { fileSize: 50 << 20, files: 1 } });
    } catch (e) {
      return reject(new ApiError(400, '请使用 multipart/form-data 上传'));
    }
    const fields = {};
    let file = null;
    bb.on('field', (name, val) => { fields[name] = val; });
    bb.on('file', (name, stream, info) => {
      const chunks = [];
      stream.on('data', (c) => chunks.push(c));
      stream.on('end', () => {
        file = { name: path.basename(info.filename || 'file').replace(/[\\/]/g, '_') || 'file',
          mime: info.mimeType || 'application/octet-stream', data: Buffer.concat(chunks), description: '' };
      });
    });
    bb.on('close', () => (file ? resolve(Object.assign(file, { description: fields.description || '' })) : reject(new ApiError(400, '未收到文件'))));
    bb.on('error', () => reject(new ApiError(400, '上传内容格式错误')));
    req.pipe(bb);
  });
}

function sendJson(res, status, obj) {
  const text = JSON.stringify(obj);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

async function handleApi(req, res, name, base) {
  const route = API[name];
  const reply = (code, msg, data = null) => {
    console.log(`POST /pa/app/${name} -> ${code}${code ? ' ' + msg : ''}`);
    sendJson(res, 200, { code, msg, data });
  };
  if (!route) return reply(404, `接口不存在: ${name}`);
  if (req.method !== 'POST') return reply(405, '请使用 POST');
  try {
    const ctx = { base, body: {} };
    if (!route.open) {
      const userId = tokens.get(String(req.headers.token || ''));
      if (!userId || !users.has(userId)) { req.resume(); return reply(10001, '登录已失效，请重新登录'); }
      ctx.user = users.get(userId);
    }
    if (route.upload) {
      ctx.upload = await readMultipart(req);
    } else {
      const raw = (await readBody(req)).toString('utf8').trim();
      try { ctx.body = raw ? JSON.parse(raw) : {}; } catch (e) { fail(400, '请求内容不是有效的 JSON'); }
      if (!ctx.body || typeof ctx.body !== 'object') ctx.body = {};
    }
    const out = (await route.fn(ctx)) || {};
    reply(0, out.msg || '成功', out.data === undefined ? null : out.data);
  } catch (e) {
    if (!(e instanceof ApiError)) { console.error(e); return reply(500, '服务器内部错误'); }
    reply(e.code, e.message);
  }
}

// ---------------------------------------------------------------- GET pages
const MIME = { '.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.gif': 'image/gif', '.webp': 'image/webp' };
function sendHtml(res, status, title, body) {
  const html = `<!DOCTYPE html><html lang="zh-CN"><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1"><title>${esc(title)}</title>
<style>body{font-family:sans-serif;margin:16px;line-height:1.6;color:#222}img{max-width:100%}.meta{color:#888;font-size:14px}
code{font-size:20px;background:#f3f3f3;padding:6px 10px;display:inline-block;word-break:break-all}</style></head>
<body>${body}</body></html>`;
  res.writeHead(status, { 'Content-Type': 'text/html; charset=utf-8' });
  res.end(html);
}
const notFound = (res) => sendHtml(res, 404, '未找到', '<p>未找到该页面</p>');

function article(res, base, title, meta, pictureUrl, paragraphs) {
  sendHtml(res, 200, title, `<h2>${esc(title)}</h2><p class="meta">${esc(meta)}</p>`
    + (pictureUrl ? `<p><img src="${esc(abs(base, pictureUrl))}" alt=""></p>` : '')
    + paragraphs.map((p) => `<p>${esc(p)}</p>`).join(''));
}

function handleGet(req, res, url, base) {
  const parts = url.pathname.split('/').filter(Boolean).map(decodeURIComponent);
  if (parts[0] === 'public' && parts.length === 2) {
    const file = path.join(__dirname, 'public', path.basename(parts[1]));
    if (!fs.existsSync(file)) return notFound(res);
    res.writeHead(200, { 'Content-Type': MIME[path.extname(file).toLowerCase()] || 'application/octet-stream' });
    return res.end(fs.readFileSync(file));
  }
  if (parts[0] === 'files' && parts.length >= 2) {
    const f = uploads.get(parts[1]);
    if (!f) return notFound(res);
    res.writeHead(200, { 'Content-Type': f.mime, 'Content-Length': f.data.length,
      'Content-Disposition': `inline; filename*=UTF-8''${encodeURIComponent(f.name)}` });
    return res.end(f.data);
  }
  if (parts[0] === 'news' && parts.length === 2) {
    const n = news.find((x) => x.id === parts[1]);
    if (!n) return notFound(res);
    const ch = channels.find((c) => c.id === n.channelId);
    return article(res, base, n.title, `${n.time} | ${ch ? ch.name : ''}`, n.pictureUrl, n.body || [n.content]);
  }
  if (parts[0] === 'notice' && parts.length === 2) {
    const t = notices.find((x) => x.id === parts[1]);
    if (!t) return notFound(res);
    return article(res, base, t.title, t.time, t.pictureUrl, [t.content]);
  }
  if (parts[0] === 'qr' && parts[1] === 'status') {
    const q = qrCodes.get(url.searchParams.get('code') || '');
    if (!q) return sendJson(res, 200, { code: 3001, msg: '二维码无效', data: null });
    if (Date.now() - q.created > CODE_TTL && (q.status === 'pending' || q.status === 'scanned')) q.status = 'expired';
    return sendJson(res, 200, { code: 0, msg: '成功', data: { status: q.status, userId: q.userId || '' } });
  }
  if (parts[0] === 'qr' && parts.length === 1) {
    const code = 'RMZW' + crypto.randomBytes(12).toString('hex').toUpperCase();
    qrCodes.set(code, { status: 'pending', userId: '', created: Date.now() });
    console.log(`QR login code: ${code}`);
    return sendHtml(res, 200, 'PC端扫码登录', `<h2>PC端扫码登录（测试）</h2>
<p>用手机 App 扫描含以下文字的二维码，5 分钟内有效：</p><p><code id="qr-code">${code}</code></p>
<p>状态：<span id="status">pending</span></p>
<script>setInterval(function(){fetch('/qr/status?code=${code}').then(function(r){return r.json()})
.then(function(j){document.getElementById('status').textContent=j.data?j.data.status+(j.data.userId?' ('+j.data.userId+')':''):j.msg})},2000)</script>`);
  }
  return notFound(res);
}

// ---------------------------------------------------------------- server
const server = http.createServer((req, res) => {
  const base = `http://${req.headers.host || `${HOST}:${PORT}`}`;
  const url = new URL(req.url, base);
  if (url.pathname.startsWith('/pa/app/')) {
    return handleApi(req, res, url.pathname.slice('/pa/app/'.length).replace(/\/+$/, ''), base)
      .catch((e) => { console.error(e); if (!res.headersSent) sendJson(res, 500, { code: 500, msg: '服务器内部错误', data: null }); });
  }
  if (req.method !== 'GET' && req.method !== 'HEAD') return notFound(res);
  try {
    handleGet(req, res, url, base);
  } catch (e) {
    console.error(e);
    if (!res.headersSent) notFound(res);
  }
});

const io = new Server(server, { allowEIO3: true, cors: { origin: '*' }, maxHttpBufferSize: 10 << 20 });
io.on('connection', (socket) => {
  const leave = () => {
    const uid = socket.data.userId;
    if (uid && online.has(uid)) { online.get(uid).delete(socket); if (!online.get(uid).size) online.delete(uid); }
    socket.data.userId = null;
  };
  socket.on('user-authentication', (raw) => {
    const req = decode(raw);
    const uid = req && req.userId != null ? String(req.userId) : '';
    leave();
    if (!users.has(uid)) {
      socket.emit('user-authentication-result', encode({ authed: false, error: '用户不存在' }));
      return;
    }
    socket.data.userId = uid;
    setOf(online, uid).add(socket);
    console.log(`socket ${socket.id} authenticated as ${uid}`);
    socket.emit('user-authentication-result', encode({ authed: true, error: '' }));
    for (const payload of (pending.get(uid) || new Map()).values()) emitReceived(socket, uid, payload); // queued and un-acked
  });
  socket.on('chat-message', (raw) => sendChat(socket.data.userId, decode(raw), [socket]));
  socket.on('disconnect', leave);
});

server.listen(PORT, HOST, () => {
  console.log(`stand-in server listening on http://${HOST}:${server.address().port}`);
});
