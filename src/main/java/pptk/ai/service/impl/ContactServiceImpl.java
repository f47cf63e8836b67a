/*
 * Records contact submissions from the console side and lets the back office page through and
 * delete them. Each insert gets a generated id and the current time after conversion.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.stereotype.Service;

import pptk.ai.bo.back.BackContactBo;
import pptk.ai.bo.console.ConsoleContactBo;
import pptk.ai.config.convert.ContactConvert;
import pptk.ai.entity.Contact;
import pptk.ai.mapper.ContactMapper;
import pptk.ai.po.back.BackContactPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IContactService;
import pptk.ai.util.QyIDUtils;

@Service
public class ContactServiceImpl extends ServiceImpl<ContactMapper, Contact> implements IContactService {

    /**
     * Converts the console request into a Contact entity; supplied through the constructor.
     */
    private final ContactConvert contactConvert;

    @Override
    public void add(ConsoleContactBo.AddBo addBo) {
        final Contact contact = contactConvert.addConvert(addBo);
        contact.setContactId(QyIDUtils.createID());
        contact.setCreateAt(LocalDateTime.now());
        this.baseMapper.insert(contact);
    }

    @Override
    public ResponsePo<BackContactPo.ListPo> list(BackContactBo.ListBo listBo) {
        // startPage pages the very next query on this thread, which is the unfiltered list call,
        // so every contact row is a candidate for the page.
        PageHelper.startPage(listBo.getPageIndex(), listBo.getPageSize());
        final List<BackContactPo.ListPo> list = this.baseMapper.list();
        return new ResponsePo<>(new PageInfo<>(list));
    }

    @Override
    public void delete(BackContactBo.DeleteBo deleteBo) {
        // Deletes by primary key; the affected-row count is not checked, so an unknown id simply
        // removes nothing.
        this.baseMapper.deleteById(deleteBo.getContactId());
    }

    public ContactServiceImpl(final ContactConvert contactConvert) {
        this.contactConvert = contactConvert;
    }
}
