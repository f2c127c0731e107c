/* Called from the body's onload in every exported page. */
function body_onload() {
    var body = document.getElementById('oneBody');
    var sheet = document.getElementById('oneSheet');
    if (!body || !sheet) {
        return;
    }
    /* The outlines are placed absolutely: size the sheet so the page scrolls over all of them. */
    var right = 0;
    var bottom = 0;
    var items = body.getElementsByTagName('div');
    for (var i = 0; i < items.length; i++) {
        var item = items[i];
        right = Math.max(right, item.offsetLeft + item.offsetWidth);
        bottom = Math.max(bottom, item.offsetTop + item.offsetHeight);
    }
    sheet.style.width = (body.offsetLeft + right) + 'px';
    sheet.style.height = (body.offsetTop + bottom) + 'px';
}
