// Page bridge added by MainActivity.injectCoreScript. The app calls window.gamepad_input_bridge
// to turn on-screen controls, gamepad input and the virtual cursor into the page's own key, mouse
// and wheel events.
window.hhr_ready = true;
(function () {
    var sprinting = {};

    function keyEvent(type, key, code, keyCode, shift) {
        var event = new KeyboardEvent(type, {
            key: key, code: code, keyCode: keyCode, which: keyCode,
            shiftKey: !!shift, bubbles: true, cancelable: true
        });
        // Older page scripts read keyCode and which, which the constructor leaves at 0.
        Object.defineProperty(event, 'keyCode', { get: function () { return keyCode; } });
        Object.defineProperty(event, 'which', { get: function () { return keyCode; } });
        (document.activeElement || document.body || document).dispatchEvent(event);
    }

    function mouseEvent(type, target, x, y) {
        target.dispatchEvent(new MouseEvent(type, {
            clientX: x, clientY: y, button: 0, buttons: type === 'mousedown' ? 1 : 0,
            bubbles: true, cancelable: true, view: window
        }));
    }

    // WebView pixels are device pixels; the page works in CSS pixels.
    function pageX(x) { return x / (window.devicePixelRatio || 1); }
    function pageY(y) { return y / (window.devicePixelRatio || 1); }

    window.gamepad_input_bridge = {
        send_key_event: function (type, key, code, keyCode) {
            keyEvent(type, key, code, keyCode, false);
        },
        // A sprint is the direction pressed with Shift held.
        trigger_sprint: function (key, code, keyCode) {
            sprinting[key] = true;
            keyEvent('keydown', 'Shift', 'ShiftLeft', 16, true);
            keyEvent('keydown', key, code, keyCode, true);
        },
        stop_sprint: function (key) {
            if (!sprinting[key]) {
                return;
            }
            delete sprinting[key];
            keyEvent('keyup', 'Shift', 'ShiftLeft', 16, false);
        },
        simulate_cursor_event: function (x, y, pressed) {
            var cx = pageX(x), cy = pageY(y);
            var target = document.elementFromPoint(cx, cy) || document.body;
            if (pressed) {
                mouseEvent('mousedown', target, cx, cy);
            } else {
                mouseEvent('mouseup', target, cx, cy);
                mouseEvent('click', target, cx, cy);
            }
        },
        scroll_cursor: function (x, y, amount) {
            var cx = pageX(x), cy = pageY(y);
            var target = document.elementFromPoint(cx, cy) || document.body;
            target.dispatchEvent(new WheelEvent('wheel', {
                clientX: cx, clientY: cy, deltaY: amount, bubbles: true, cancelable: true
            }));
            window.scrollBy(0, amount);
        }
    };
})();
